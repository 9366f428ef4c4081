/*
 * Thread whose constructor picks its behaviour: the Runnable constructor sets mode 0, which runs
 * the task at background priority 10; the ThreadGroup constructor sets mode 1, which runs at the
 * lowest priority, 19, and only waits on itself.
 */
package unnamed;

public final class PriorityThread extends Thread
{
    public final int mode;

    public PriorityThread(Runnable runnable, String name)
    {
        super(runnable, name);
        this.mode = 0;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
                android.os.Process.setThreadPriority(10);
                super.run();
                break;
            default:
                android.os.Process.setThreadPriority(19);
                // Waits until interrupted, then run returns and the thread ends.
                synchronized (this)
                {
                    try
                    {
                        while (true)
                        {
                            this.wait();
                        }
                    } catch (InterruptedException e)
                    {
                    }
                }
                break;
        }
    }

    public PriorityThread(ThreadGroup group, String name)
    {
        super(group, name);
        this.mode = 1;
    }
}
