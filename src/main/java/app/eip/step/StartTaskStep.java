package app.eip.step;

import app.task.CrawlTask;
import app.task.TaskFlow;
import app.task.type.TaskType;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Element;

/**
 * Starts another task: Input holds that task's XML. It runs in place, as a task of the same
 * platform and user with this task's params, cookies and listeners, and sends what it found under
 * its own task id.
 */
public class StartTaskStep extends Step {
	@Override
	public TaskType getType() {
		return TaskType.StartTask;
	}

	@Override
	public void parse(Element e) {
		super.parse(e);
	}


	@Override
	public StepResult execute(CrawlTask t) {
		try {
			TaskFlow flow = new TaskFlow(t.resolveValue(input));
			// The other task gets this task's params, less those without a value (eipToken while signed out).
			Map<String, Object> params = new HashMap<>();
			for (Map.Entry<String, String> param : t.params.entrySet()) {
				if (param.getValue() != null) params.put(param.getKey(), param.getValue());
			}
			CrawlTask other = flow.createTask(t.platform, t.userId, params, t.getCookieStore());
			other.setListeners(t.listeners);
			StepResult result = other.runSteps(flow.getSteps());
			other.sendEmails();
			other.flushPdfUrls();
			other.flushStreams();
			other.runSteps(flow.getEndSteps());
			return result;
		} catch (Exception e) {
			StepResult result = new StepResult(StepResult.StatusCode.FAILURE, "执行出错:" + StartTaskStep.class.getSimpleName() + e, this, t);
			result.exception = e;
			return result;
		}
	}
}
