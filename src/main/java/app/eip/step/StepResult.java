/*
 * Outcome of one step: a status code, a message and an optional exception.
 */
package app.eip.step;

import app.task.CrawlTask;

public class StepResult {
    public Throwable exception;
    public int code;
    public String message;

    public StepResult(int code, String message, Step step, CrawlTask task) {
        this.code = code;
        this.message = message;
    }

    /**
     * Only code 0 counts as success; TIMEOUT and any other code, such as the -5 set in
     * ExtractStep, do not.
     */
    public Boolean isSuccess() {
        return code == StatusCode.SUCCESS;
    }

    @Override
    protected StepResult clone() throws CloneNotSupportedException {
        return (StepResult) super.clone();
    }

    public static StepResult success(Step step, CrawlTask task) {
        return new StepResult(StatusCode.SUCCESS, "执行成功", step, task);
    }

    public static class StatusCode {
        public static int SUCCESS = 0;
        public static int FAILURE = -1;
        public static int TIMEOUT = 1;
    }
}
