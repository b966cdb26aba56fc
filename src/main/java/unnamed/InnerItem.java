package unnamed;

import java.io.Serializable;

/**
 * The item an action was opened from; handed on with the action's screen.
 */
public class InnerItem implements Serializable {
	/**
	 * Fixed, so serialization does not depend on a computed id.
	 */
	private static final long serialVersionUID = 1L;
}
