/*
 * Walks a JSON array taken from the Input and runs the nested steps once per element. Before each
 * pass it publishes the current element and its 1-based index as task parameters under the
 * configured names. It also publishes the element count once before the loop, so the nested steps
 * can read all three.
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
import org.json.JSONArray;

/**
 * 遍历数据，每次遍历执行steps里面的流程
 */
public class DataLoopStep extends Step {
    public String expression;
    public List<Step> steps = new ArrayList<>();

    /**当前数据名称*/
    public String dataName;
    /**当前索引*/
    public String indexName;
    /**数据 总数*/
    public String countName;


    @Override
    public StepResult execute(CrawlTask task) {
        StepResult result = StepResult.success(this,task);
        try {
            String json = task.resolveValue(this.input);
            // Input that is not JSON array text throws here and ends in FAILURE with no message.
            JSONArray array = new JSONArray(json);
            // 记录总数
            if(!TextUtils.isEmpty(countName)){
                task.putParam(task.expandTemplate(countName),String.valueOf(array.length()));
            }
            for (int i = 0; i < array.length(); i++) {
                //判断是否终止执行
                if(!QueryUtils.isTruthy(task,expression)){
                    break;
                }
                String item = array.getString(i);
                String dataKey = task.expandTemplate(dataName);
                //当前数据 添加到参数
                if(!TextUtils.isEmpty(dataKey) ){
                    task.putParam(dataKey,item);
                }
                String indexKey = task.expandTemplate(indexName);
                //数据的索引 添加到参数
                if(!TextUtils.isEmpty(indexKey)){
                    // The index is 1-based: for ["a","b"] the nested steps see 1 then 2, and the
                    // CountName parameter holds "2".
                    task.putParam(indexKey,String.valueOf(i+1));
                }
                StepResult currentResult = task.runSteps(steps);
                if(!currentResult.isSuccess()){
                   // The first failing pass is returned as it is and skips the remaining elements.
                   return currentResult;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            result.code = StepResult.StatusCode.FAILURE;
        }
        return result;
    }


    @Override
    public TaskType getType() {
        return TaskType.DataLoop;
    }

    @Override
    public void parse(Element step) {
        super.parse(step);
        dataName = attr(step,"DataName");
        indexName = attr(step,"IndexName");
        countName = attr(step,"CountName");
        expression = attr(step,"Expression");
        Element elements = step.element("Steps");
        if (elements != null) {
            TaskFlow.parser.parseSteps(elements,steps);
        }
    }

}
