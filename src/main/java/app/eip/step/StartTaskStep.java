package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

import org.dom4j.Element;

/**
 * Declares the StartTask type; parse reads only the base step attributes.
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
	public StepResult execute2(CrawlTask t) {
		return null;
	}
}
