package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

import common.util.log.Logger;

import android.text.TextUtils;

import org.dom4j.Element;

public class UserParamStep extends Step {
    public String key, field, value;

    @Override
    public TaskType getType() {
        return TaskType.SetUserParam;
    }

    /**
     * field 为空时按 key 保存 value，否则按 key 和 field 保存。
     */
    @Override
    public synchronized StepResult execute(CrawlTask t) {
        StepResult result = StepResult.success(UserParamStep.this, t);
        try {
            // Key is used literally; only Field and Value go through template expansion and param
            // lookup.
            String tmpkey = this.key;
            String tmpfield = t.lookupParam(t.expandTemplate(this.field));
            String tmpvalue = t.lookupParam(t.expandTemplate(this.value));
            if (TextUtils.isEmpty(tmpfield)) {
                t.saveParam(tmpkey, tmpvalue);
            } else {
                // A non-empty Field stores Value under the key and field pair.
                t.saveNestedParam(tmpkey, tmpfield, tmpvalue);
            }
        } catch (Exception e) {
            // Errors are returned as FAILURE instead of propagating.
            result.code = StepResult.StatusCode.FAILURE;
            result.message = "执行出错:" + e;
            result.exception = e;
            Logger.e("Exception", e);
        }
        return result;
    }

    @Override
    public void parse(Element e) {
        super.parse(e);
        this.key = attr(e, "Key");
        this.field = attr(e, "Field");
        this.value = attr(e, "Value");
    }
}
