/*
 * Base type for every flow step: parse reads the attributes shared by all steps, and each subclass
 * adds its own settings and implements execute against a CrawlTask.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

import android.text.TextUtils;

import java.util.UUID;

import org.dom4j.Element;

/**
 * 步骤
 */
public abstract class Step {
    /**输入数据*/
    public String input;
    /**输出数据*/
    public String output;
    /**开始日志*/
    public String beginLog;
    /**结束日志*/
    public String endLog;

    public abstract TaskType getType();

    public void parse(Element node){
        input = attr(node,"Input");
        output = attr(node,"Output");
        if(TextUtils.isEmpty(output)){
            // A step with no Output gets a random unique key, so its result still has a parameter
            // to go into.
            output = UUID.randomUUID().toString();
        }
        beginLog = attr(node,"BeginLog");
        endLog = attr(node,"EndLog");
    }

    String attr(Element node,String name){
        return node.attributeValue(name,"");
    }

    /**
     * 执行步骤
     */
    public abstract StepResult execute(CrawlTask task);

}
