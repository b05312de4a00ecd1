/*
 * Reads the expanded, looked-up Input with a dom4j SAXReader and converts its root element
 * recursively through toJson. The result is serialized with json-smart and stored under the
 * expanded Output name. Parse and conversion errors become a FAILURE result.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONValue;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Turns the XML in Input into JSON under Output: {"root": ...}, where an element with only text is
 * its text, and any other element an object of its attributes, its children (repeated names as an
 * array) and its text under "content".
 */
public class XmlToJsonStep extends Step {

	@Override
	public TaskType getType() {
		return TaskType.XmlToJson;
	}

	@Override
	public void parse(Element e) {
		super.parse(e);
	}

	@Override
	public StepResult execute(CrawlTask t) {
		StepResult result = StepResult.success(this, t);
		try {
			SAXReader reader = new SAXReader();
			// External general and parameter entities are switched off, so parsing does not pull
			// in outside content.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Element root = reader.read(new StringReader(t.lookupParam(t.expandTemplate(input)))).getRootElement();
			Map<String, Object> json = new LinkedHashMap<>();
			// The root element's name is the only top-level key.
			json.put(root.getName(), toJson(root));
			t.putParam(t.expandTemplate(output), JSONValue.toJSONString(json));
		} catch (Exception e) {
			result.code = StepResult.StatusCode.FAILURE;
			result.message = "执行出错:" + XmlToJsonStep.class.getSimpleName() + e;
			result.exception = e;
		}
		return result;
	}

	private static Object toJson(Element element) {
		String text = element.getTextTrim();
		// A leaf without attributes returns its trimmed text, so <a/> becomes an empty string.
		if (element.attributeCount() == 0 && element.elements().isEmpty()) {
			return text;
		}
		Map<String, Object> object = new LinkedHashMap<>();
		for (Attribute attribute : element.attributes()) {
			object.put(attribute.getName(), attribute.getValue());
		}
		for (Element child : element.elements()) {
			Object value = toJson(child);
			// Repeated names are merged into an array. For <r><i>1</i><i>2</i><i>3</i></r>, the
			// first i stores "1", the second replaces it with ["1","2"], and the third appends,
			// giving {"i":["1","2","3"]}. An attribute with a child's name is merged the same way.
			Object held = object.get(child.getName());
			if (held instanceof JSONArray) {
				((JSONArray) held).add(value);
			} else if (held != null) {
				JSONArray array = new JSONArray();
				array.add(held);
				array.add(value);
				object.put(child.getName(), array);
			} else {
				object.put(child.getName(), value);
			}
		}
		// Text is kept under "content" only when its trimmed form is non-empty.
		if (!text.isEmpty()) {
			object.put("content", text);
		}
		return object;
	}
}
