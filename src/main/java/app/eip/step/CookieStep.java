/*
 * Evaluates Expression against the task, resolves Cookie and Url through template expansion and
 * then param lookup, and adds or removes those cookies for that URL in the task's cookie store.
 * Afterwards the whole store is written as JSON to the "cookies" param. parse reads the three
 * attributes before execute uses them.
 */
package app.eip.step;

import app.cache.util.QueryUtils;
import app.task.CrawlTask;
import app.task.type.TaskType;

import common.util.log.Logger;

import org.dom4j.Element;

public class CookieStep extends Step {
	public String Expression, Cookie, Url;

	@Override
	public TaskType getType() {
		return TaskType.SetCookies;
	}

	/**
	 * Expression 为真时添加该cookies，否则删除。
	 */
	@Override
	public synchronized StepResult execute(CrawlTask t) {
		StepResult result = StepResult.success(this, t);
		try {
			boolean Value = QueryUtils.isTruthy(t, Expression);
			String tmp = t.lookupParam(t.expandTemplate(Cookie));
			String cur = t.lookupParam(t.expandTemplate(Url));
			if (Value) {
				t.getCookieStore().addCookies(cur, tmp);
				// Both branches rewrite "cookies" after changing the store, so later steps see the
				// store as it stands after this step.
				t.params.put("cookies", t.getCookieStore().getCookiesJson());
			} else {
				t.getCookieStore().removeCookies(cur, tmp);
				t.params.put("cookies", t.getCookieStore().getCookiesJson());
			}
		} catch (Exception e) {
			// Failures are reported through the result with FAILURE rather than thrown.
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
		this.Cookie = attr(e, "Cookie");
		this.Url = attr(e,"Url");
		this.Expression = attr(e, "Expression");
	}
}
