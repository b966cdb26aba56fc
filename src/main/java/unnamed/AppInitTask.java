/*
 * When run, calls MyApplication.setInitialized with false for the application it was built with.
 */
package unnamed;

import cn.zhui.client3389335.MyApplication;

public final class AppInitTask
        implements Runnable
{
    private MyApplication application;

    public AppInitTask(MyApplication paramMyApplication)
    {
        this.application = paramMyApplication;
    }

    public final void run()
    {
        MyApplication.setInitialized(this.application, false);
    }
}
