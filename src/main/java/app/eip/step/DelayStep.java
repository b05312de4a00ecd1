/*
 * Pauses the current thread for the number of seconds in the Seconds attribute, which is required
 * and may be fractional.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

import org.dom4j.Element;

/**
 * 延迟执行N秒。 例如延迟2秒。
 */
public class DelayStep extends Step{
    public double seconds;

    @Override
    public TaskType getType() {
        return TaskType.Delay;
    }

    @Override
    public void parse(Element script) {
        super.parse(script);
        seconds = Double.parseDouble(script.attribute("Seconds").getValue());
    }

    @Override
    public StepResult execute(CrawlTask task) {
        StepResult result = StepResult.success(this, task);
        // Fractions become milliseconds by truncation: 1.5 gives 1500 ms, and 0.0004 gives 0.
        long sleep = (long)(seconds*1000);
        try {
            Thread.sleep(sleep);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up the call chain can still see the
            // interruption.
            Thread.currentThread().interrupt();
            e.printStackTrace();
            // An interrupted sleep fails the step.
            result.code = StepResult.StatusCode.FAILURE;
            result.message = "执行出错:" + DelayStep.class.getSimpleName() + e + seconds;
            result.exception = e;
        }
        return result;
    }

}
