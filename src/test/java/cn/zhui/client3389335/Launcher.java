package cn.zhui.client3389335;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command: runs the app under Robolectric against the server replacement. The argument
 * names the screen: "main" (the default), another activity of the app by class name, or an action
 * as its type and, after a colon, its parameter ("1:&ListID=3").
 */
public final class Launcher {
	public static void main(String[] args) {
		// JUnitCore passes no arguments to a test class, so the screen name reaches LauncherScreen
		// as a system property.
		System.setProperty("launch.target", args.length > 0 ? args[0] : "main");
		Result result = JUnitCore.runClasses(LauncherScreen.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		// The exit status is 0 only when the screen test passed, so a calling script can check it.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
