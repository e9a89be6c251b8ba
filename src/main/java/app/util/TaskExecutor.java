/*
 * Shares one lazily created pool of nine worker threads through getInstance, which creates it
 * under a class lock checked twice; execute prints and drops any exception thrown on submission.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public final ExecutorService executor;
    public static TaskExecutor instance;

    public TaskExecutor() {
        //多线程处理
        executor = Executors.newFixedThreadPool(9);
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        try {
            executor.execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
