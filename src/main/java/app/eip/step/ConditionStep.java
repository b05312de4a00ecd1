/*
 * Runs its nested steps again and again while the Expression is truthy against the task, like a
 * while loop inside the flow. parse reads the condition, an optional MaxLoopCount and the child
 * Steps. execute checks the condition before each pass and stops at the cap or at the first
 * failing pass.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.TaskFlow;
import app.task.type.TaskType;
import app.cache.util.QueryUtils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

public class ConditionStep extends Step{
    private String expression;
    private List<Step> steps = new ArrayList<>();
    private int maxLoopCount = 1000;
    @Override
    public TaskType getType() {
        return TaskType.Condition;
    }

    @Override
    public void parse(Element step) {
        super.parse(step);
        this.expression = step.attributeValue("Expression");
        String count = step.attributeValue("MaxLoopCount");
        if(!TextUtils.isEmpty(count)){
            maxLoopCount = Integer.parseInt(count);
        }
        Element steps = step.element("Steps");
        if(steps != null){
            TaskFlow.parser.parseSteps(steps,this.steps);
        }
    }

    @Override
    public StepResult execute(CrawlTask task) {
        StepResult result = StepResult.success(this, task);
        try {
            int index = 0;
            // With the default cap of 1000 the body runs at most 1000 times, and the next truthy
            // check ends the loop with a success result that carries a message. For example, a cap
            // of 2 runs twice and stops when index reaches 3.
            while(QueryUtils.isTruthy(task,expression)) {
                //遍历
                if(maxLoopCount < ++index){
                    result.message = "达到最大循环次数";
                    break;
                }
                StepResult loopResult = task.runSteps(steps);
                if(!loopResult.isSuccess()) {
                    // A failed pass replaces the whole result, so its code and message reach the
                    // caller.
                    result = loopResult;
                    break;
                }
            }
        }catch (Exception e){
            result.code = StepResult.StatusCode.FAILURE;
            result.message = "执行出错:" + ConditionStep.class.getSimpleName() + e;
            result.exception = e;
        }
        return result;
    }
}
