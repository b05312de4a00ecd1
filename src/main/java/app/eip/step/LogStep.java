/*
 * A Log step: execute does no work and returns a success result for the task it is given.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

public class LogStep extends Step {

    @Override
    public TaskType getType() {
        return TaskType.Log;
    }

    @Override
    public StepResult execute(CrawlTask t) {
        StepResult result = StepResult.success(LogStep.this, t);

        // 什么也不干
        return result;
    }

}
