/*
 * Selects a fragment of the expanded, looked-up Input with the XPath query and runs it through the
 * stylesheet text from the Xslt attribute. The UTF-8 output is stored under the expanded Output
 * name. XPath and Xslt are used as literal text, with no template expansion or param lookup.
 * Errors inside the transform block give FAILURE, and the finally block closes all three byte
 * streams either way.
 */
package app.eip.step;

import app.cache.util.QueryUtils;
import app.task.CrawlTask;
import app.task.type.TaskType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.dom4j.Element;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class XsltTransformStep extends Step {

    // 用XPath获取输入子串，配上xslt进行转换。
	public String xpath, xslt;

	@Override
	public TaskType getType() {
		return TaskType.XsltTransform;
	}

	@Override
	public void parse(Element e) {
		super.parse(e);
		// attributeValue without a default leaves these fields null when the attribute is absent.
		this.xpath = e.attributeValue("XPath");
		this.xslt = e.attributeValue("Xslt");
	}

	@Override
	public StepResult execute(CrawlTask t) {
		StepResult result = StepResult.success(this, t);

		String in = t.lookupParam(t.expandTemplate(this.input));
		String out = t.expandTemplate(this.output);
		String f = QueryUtils.xpathSelect(in, this.xpath);
		ByteArrayInputStream xslt = new ByteArrayInputStream(this.xslt.getBytes(StandardCharsets.UTF_8));
		// The selected fragment and the stylesheet are both turned into UTF-8 bytes before being
		// handed to the parser and the transformer.
		ByteArrayInputStream xml = new ByteArrayInputStream(f.getBytes(StandardCharsets.UTF_8));
		StreamSource xslt_source = new StreamSource(xslt);
		TransformerFactory factory = TransformerFactory.newInstance();

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		StreamResult result2 = new StreamResult(bos);
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness lets namespaced nodes in the source match the stylesheet's
			// namespaced patterns.
			spf.setNamespaceAware(true);
			XMLReader reader = spf.newSAXParser().getXMLReader();
			// The source reader does not load external general or parameter entities.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXSource xml_source = new SAXSource(reader, new InputSource(xml));
			Transformer xslt_transformer = factory.newTransformer(xslt_source);
			xslt_transformer.transform(xml_source, result2);
			// The result is stored under the expanded Output name; unlike Input, Output gets no
			// param lookup.
			t.putParam(out, new String(bos.toByteArray(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			result.code = StepResult.StatusCode.FAILURE;
			result.message = "执行出错:" + e;
			result.exception = e;
		}finally {
			// The streams are closed here whether the transform succeeded or failed.
			QueryUtils.closeQuietly(xslt);
			QueryUtils.closeQuietly(xml);
			QueryUtils.closeQuietly(bos);
		}
		return result;
	}
}
