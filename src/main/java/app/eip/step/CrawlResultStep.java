/*
 * Resolves its Input and passes the value, with the task session, to each registered listener
 * through onError, then logs it. It always returns success.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.listener.TaskCallback;
import app.task.type.TaskType;

import common.util.log.Logger;

/**
 *
 * 返回采集结果配置
 */
public class CrawlResultStep extends Step {

    @Override
    public TaskType getType() {
        return TaskType.CrawlResult;
    }

    @Override
    public StepResult execute(CrawlTask task) {
        StepResult result = StepResult.success(this, task);
        String inputCookie = task.resolveValue(this.input);
        // Listeners are optional; with none, the value is only logged.
        if(task.listeners != null){
            for (TaskCallback listener : task.listeners) {
                listener.onError(task.session,inputCookie);
            }
        }
        Logger.info("CrawlResultStep",inputCookie);
        return result;
    }
}
