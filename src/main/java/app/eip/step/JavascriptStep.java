/*
 * Evaluates a template-expanded script in a fresh Duktape engine and stores its result as a string
 * under the expanded output key; a null result is stored as an empty string, and an evaluation
 * error becomes FAILURE.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

import common.util.log.Logger;

import com.squareup.duktape.Duktape;

public class JavascriptStep extends Step {
    public String script;

    @Override
    public StepResult execute(CrawlTask task) {

        StepResult result = StepResult.success(this, task);
        String js = null;
        // Both templates are expanded outside the try, so an exception here leaves execute instead
        // of becoming FAILURE.
        String key = task.expandTemplate(this.output);
        js = task.expandTemplate(this.script);

        Logger.log("JavascriptStep", "Output  name = " + output);
        Logger.log("JavascriptStep", "Output  value = " + key);
        Logger.log("JavascriptStep", "js  = " + js);
        // try-with-resources closes the engine after each run, so no script state carries over
        // between executions.
        try (Duktape duktape = Duktape.create()) {
            Object evaluate = duktape.evaluate(js);
            String ret = evaluate == null ? "" : evaluate.toString();
            Logger.log("JavascriptStep", "evaluate js result = " + ret);
            // whole-number doubles are written without a fractional part
            if (evaluate != null && evaluate.getClass() == Double.class) {
                Double d = (Double) evaluate;
                // For example, 3.0 is stored as 3, while 2.5 keeps its default text form.
                if (d == (long) d.doubleValue())
                    ret = Long.valueOf((long) d.doubleValue()).toString();
            }
            task.putParam(key, ret);
        } catch (Exception e) {
            result.code = StepResult.StatusCode.FAILURE;
            result.message = "js执行出错:" + e.toString() + js;
            result.exception = e;
            Logger.log(getType().toString(), "js执行出错:" + e.toString() + js);
        }
        return result;
    }

    @Override
    public TaskType getType() {
        return TaskType.Javascript;
    }

    @Override
    public void parse(org.dom4j.Element node) {
        super.parse(node);
        this.script = node.getText();
    }
}
