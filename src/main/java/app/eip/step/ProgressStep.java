/*
 * Reports task progress: execute resolves every attribute through template expansion and param
 * lookup, fills a ProgressTracker and passes it to each listener's onProgress with the task
 * session. The tracker is then logged as JSON. parse stores raw attribute text, with defaults for
 * all but Phase, so resolution happens again on each run. A resolution or number-format error
 * makes the step return FAILURE instead of throwing.
 */
package app.eip.step;

import app.cache.util.GsonUtils;
import app.task.CrawlTask;
import app.task.listener.TaskCallback;
import app.task.model.ProgressTracker;
import app.task.type.TaskType;

import common.util.log.Logger;

import java.util.List;

import org.dom4j.Element;

public class ProgressStep extends Step {
    /**
     * These fields hold unresolved attribute text; they are only turned into values inside
     * execute.
     */
    private String phase;
    private String totalWork;
    private String finished;
    private String begin;
    private String end;
    private String description;
    private String currentPhase;
    private String totalPhase;

    @Override
    public StepResult execute(CrawlTask t) {
        StepResult result = StepResult.success(ProgressStep.this, t);
        try {
            String phaseStr = t.lookupParam(t.expandTemplate(this.phase));
            // Finished, TotalWork, Begin and End must expand to numbers; otherwise parsing throws
            // and the step fails with FAILURE.
            double min = Double.parseDouble(t.lookupParam(t.expandTemplate(this.finished)));
            double max = Double.parseDouble(t.lookupParam(t.expandTemplate(this.totalWork)));

            double min2 = Double.parseDouble(t.lookupParam(t.expandTemplate(this.begin)));
            double max2 = Double.parseDouble(t.lookupParam(t.expandTemplate(this.end)));

            String desc = t.lookupParam(t.expandTemplate(this.description));
            String cphase = t.lookupParam(t.expandTemplate(this.currentPhase));
            String tphase = t.lookupParam(t.expandTemplate(this.totalPhase));

            ProgressTracker tnp = new ProgressTracker();
            tnp.setStart(min2);
            tnp.setEnd(max2);
            tnp.setTitle(phaseStr);
            tnp.setCurrent(min);
            tnp.setTotal(max);
            tnp.setTags(desc);
            tnp.setPageCount(cphase);
            tnp.setPageIndex(tphase);
            List<TaskCallback> cbs = t.listeners;

            // Listeners are called only when finished does not exceed total work. For example,
            // Finished 3 with TotalWork 10 notifies, while Finished 12 with TotalWork 10 skips the
            // callbacks. In both cases the tracker is still logged and the step succeeds.
            if (min <= max) {
                if (cbs != null) {
                    for (TaskCallback cb : cbs) {
                        cb.onProgress(t.session, tnp);
                    }
                }
            }
            Logger.d("dsa", GsonUtils.toJson(tnp));
        } catch (Exception e) {
            result.code = StepResult.StatusCode.FAILURE;
            result.message = "ProgressStep执行出错:" + e;
            result.exception = e;
            Logger.e(this.getType().toString(), "ProgressStep执行出错:" + e);
        }

        return result;
    }

    @Override
    public TaskType getType() {
        return TaskType.Progress;
    }

    @Override
    public void parse(Element e) {
        super.parse(e);
        this.phase = attr(e, "Phase");
        // With the defaults, Finished 0 and TotalWork 0 pass the 0 <= 0 check, so a bare element
        // still notifies listeners, using the range Begin 0.0 to End 1.0.
        this.totalWork = e.attributeValue("TotalWork", "0");
        this.finished = e.attributeValue("Finished", "0");
        this.begin = e.attributeValue("Begin", "0.0");
        this.end = e.attributeValue("End", "1.0");
        this.description = e.attributeValue("Description", "");
        this.currentPhase = e.attributeValue("CurrentPhase", "1");
        this.totalPhase = e.attributeValue("TotalPhase", "0");

    }
}
