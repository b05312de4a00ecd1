// Part of the stand-in backend for the app's server, which can't be had: invoice recognition and documents.
package server;

import com.google.gson.JsonObject;
import com.google.zxing.*;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import org.apache.pdfbox.pdmodel.*;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.*;
import java.util.regex.*;

import static server.Json.*;

/**
 * Reads invoices the way the backend would: the QR code of a photo or PDF (China e-invoice payload
 * "01,type,code,number,amount,yyyyMMdd,check,crc"), the text of a PDF or an SMS. Answers only what was read:
 * an empty object means nothing was recognised. Also makes the PDFs and PNGs the server hands out.
 */
final class Recognizer {
    private Recognizer() {}

    static final Map<String, String> CATEGORIES = Map.of("01", "增值税专用发票", "04", "增值税普通发票", "08", "增值税电子专用发票",
            "10", "增值税电子普通发票", "11", "增值税普通发票(卷式)", "14", "通行费电子普通发票", "31", "电子发票(增值税专用发票)", "32", "电子发票(普通发票)");

    /** Fields from a photo's QR code. */
    static JsonObject image(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            String q = img == null ? null : qrText(img);
            JsonObject j = q == null ? null : qr(q);
            return j == null ? new JsonObject() : j;
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /** Fields from a PDF: its text first, then the QR code of the first page on top. */
    static JsonObject pdf(byte[] data) {
        try (PDDocument doc = PDDocument.load(data)) {
            JsonObject j = text(new PDFTextStripper().getText(doc));
            String q = qrText(new PDFRenderer(doc).renderImageWithDPI(0, 200));
            JsonObject f = q == null ? null : qr(q);
            if (f != null) for (String k : f.keySet()) if (!j.has(k) || !k.startsWith("Total") && !k.equals("Amount")) j.add(k, f.get(k));
            return j;
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    static String qrText(BufferedImage img) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, List.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(img))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** Parses an invoice QR payload; null when the text is no invoice code. */
    static JsonObject qr(String s) {
        String[] f = s.trim().split(",", -1);
        if (f.length < 7 || !f[1].matches("\\d{2}") || !f[3].matches("\\d{8,20}") || !f[5].matches("\\d{8}")) return null;
        JsonObject j = o("InvoiceCategoryCode", f[1], "InvoiceCategory", CATEGORIES.getOrDefault(f[1], "发票"), "InvoiceCode", f[2],
                "InvoiceNumber", f[3], "InvoiceDate", f[5].substring(0, 4) + "-" + f[5].substring(4, 6) + "-" + f[5].substring(6), "HasCodeInfo", true);
        if (f[4].matches("-?[\\d.]+")) { double a = Double.parseDouble(f[4]); put(j, "Amount", a); put(j, "TotalPrice", a); put(j, "TotalTaxPrice", a); }
        if (!f[6].isEmpty()) { j.addProperty("InvoiceCheckCode", f[6]); j.addProperty("ShortInvoiceCheckCode", f[6].substring(Math.max(0, f[6].length() - 6))); }
        return j;
    }

    static String lab(String label) { return String.join("\\s*", label.split("")); }

    static String find(String t, String regex) {
        Matcher m = Pattern.compile(regex).matcher(t);
        return m.find() ? m.group(1).trim() : null;
    }

    /** Fields from invoice text (PDF text or an SMS); Chinese labels and the English ones of our own PDFs. */
    static JsonObject text(String t) {
        JsonObject j = new JsonObject();
        if (t == null) return j;
        String sep = "\\s*[:：]?\\s*";
        String code = find(t, "(?:" + lab("发票代码") + "|Invoice Code)" + sep + "(\\d{10,12})");
        String num = find(t, "(?:" + lab("发票号码") + "|Invoice Number)" + sep + "(\\d{8,20})");
        String date = find(t, "(?:" + lab("开票日期") + "|Invoice Date)" + sep + "(\\d{4}\\s*[年-]\\s*\\d{1,2}\\s*[月-]\\s*\\d{1,2})");
        String check = find(t, "(?:" + lab("校验码") + "|Check Code)" + sep + "([\\d ]{6,})");
        String total = find(t, "(?:（小写）|\\(小写\\)|Total)\\s*[:：]?\\s*[¥￥]?\\s*(\\d+(?:\\.\\d+)?)");
        String amount = find(t, "(?:" + lab("金额") + "|Amount)" + sep + "[¥￥]?\\s*(\\d+(?:\\.\\d+)?)");
        if (amount == null) amount = find(t, "(\\d+(?:\\.\\d{1,2}))\\s*元");
        if (code != null) j.addProperty("InvoiceCode", code);
        if (num != null) j.addProperty("InvoiceNumber", num);
        if (date != null) {
            String[] d = date.split("\\D+");
            j.addProperty("InvoiceDate", String.format("%s-%02d-%02d", d[0], Integer.parseInt(d[1]), Integer.parseInt(d[2])));
        }
        if (check != null) {
            check = check.replace(" ", "");
            j.addProperty("InvoiceCheckCode", check);
            j.addProperty("ShortInvoiceCheckCode", check.substring(Math.max(0, check.length() - 6)));
        }
        if (total != null) { put(j, "TotalTaxPrice", Double.parseDouble(total)); put(j, "Amount", Double.parseDouble(total)); }
        if (amount != null) { put(j, "TotalPrice", Double.parseDouble(amount)); if (total == null) { put(j, "Amount", Double.parseDouble(amount)); put(j, "TotalTaxPrice", Double.parseDouble(amount)); } }
        // Chinese layouts name the buyer first, then the seller; our own PDFs label them
        List<String> names = all(t, lab("名称") + "\\s*[:：]\\s*([^\\s:：]{2,40})");
        List<String> taxIds = all(t, "(?:" + lab("纳税人识别号") + "|" + lab("统一社会信用代码") + ")\\s*[:：/]?\\s*([0-9A-Z]{15,20})");
        String[][] keys = {{"BuyerCompany", "Buyer", "0"}, {"InvoiceCompany", "Seller", "1"}, {"BuyerTaxCode", "Buyer Tax ID", "0"}, {"TaxpayerCode", "Seller Tax ID", "1"}};
        for (String[] k : keys) {
            List<String> l = k[0].endsWith("Company") ? names : taxIds;
            String v = find(t, "(?m)^" + k[1] + "\\s*:\\s*(\\S[^\\n]*)$");
            if (v == null && l.size() > Integer.parseInt(k[2])) v = l.get(Integer.parseInt(k[2]));
            if (v != null && !v.equals("-")) j.addProperty(k[0], v.trim());
        }
        String cat = find(t, "(?:Category)\\s*[:：]\\s*(\\d{2})");
        if (cat == null && t.contains("电子普通发票")) cat = "10";
        if (cat == null && t.contains("电子专用发票")) cat = "08";
        if (cat != null) { j.addProperty("InvoiceCategoryCode", cat); j.addProperty("InvoiceCategory", CATEGORIES.getOrDefault(cat, "发票")); }
        return j;
    }

    static List<String> all(String t, String regex) {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile(regex).matcher(t);
        while (m.find()) l.add(m.group(1).trim());
        return l;
    }

    static List<String> urls(String t) { return all(t == null ? "" : t, "(https?://[\\w\\-.:/?&=%#+~@!]+)"); }

    /** Downloads a URL (PDFs named in SMS, crawl results, e-mail attachments); null on failure. */
    static byte[] fetch(String url, String referer, String cookie) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(20000);
            if (referer != null) c.setRequestProperty("Referer", referer);
            if (cookie != null) c.setRequestProperty("Cookie", cookie);
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) { return in.readAllBytes(); }
        } catch (Exception e) {
            return null;
        }
    }

    /** Recognises a downloaded document by its first bytes. */
    static JsonObject any(byte[] data) {
        if (data == null) return new JsonObject();
        return data.length > 4 && new String(data, 0, 4).equals("%PDF") ? pdf(data) : image(data);
    }

    // ---- documents this server makes ----

    static BufferedImage qrImage(String text, int size) throws WriterException {
        Map<EncodeHintType, Object> h = new EnumMap<>(EncodeHintType.class);
        h.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        h.put(EncodeHintType.MARGIN, 2);
        return MatrixToImageWriter.toBufferedImage(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, h));
    }

    static byte[] qrPng(String text) {
        try { return png(qrImage(text, 300)); } catch (Exception e) { throw new RuntimeException(e); }
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    /** A small PNG showing a text: icons, pictures and the image captcha. */
    static byte[] textPng(String text, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Math.abs(text.hashCode()) & 0x7f7f7f | 0x404040));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, h / 3));
        g.drawString(text, 6, h * 2 / 3);
        g.dispose();
        try { return png(img); } catch (IOException e) { throw new RuntimeException(e); }
    }

    static String ascii(String s) { return s == null ? "" : s.replaceAll("[^\\x20-\\x7e]", "?"); }

    /** An e-invoice PDF with its QR code and labelled text, as platforms and mail senders hand out. */
    static byte[] invoicePdf(JsonObject inv) throws Exception {
        String cat = s(inv, "InvoiceCategoryCode", "10");
        String date = s(inv, "InvoiceDate", Json.date(System.currentTimeMillis(), "yyyy-MM-dd"));
        String payload = String.join(",", "01", cat, s(inv, "InvoiceCode", ""), s(inv, "InvoiceNumber", ""),
                money(d(inv, "Amount")), date.replace("-", ""), s(inv, "InvoiceCheckCode", ""), "");
        try (PDDocument doc = new PDDocument()) {
            PDPage p = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
            doc.addPage(p);
            try (PDPageContentStream cs = new PDPageContentStream(doc, p)) {
                cs.drawImage(LosslessFactory.createFromImage(doc, qrImage(payload, 240)), 40, 440, 120, 120);
                lines(cs, 200, 540, "Electronic Invoice", "Category: " + cat, "Invoice Code: " + s(inv, "InvoiceCode", ""),
                        "Invoice Number: " + s(inv, "InvoiceNumber", ""), "Invoice Date: " + date, "Check Code: " + s(inv, "InvoiceCheckCode", ""),
                        "Buyer: " + ascii(s(inv, "BuyerCompany", "-")), "Seller: " + ascii(s(inv, "InvoiceCompany", "-")),
                        "Buyer Tax ID: " + s(inv, "BuyerTaxCode", "-"), "Seller Tax ID: " + s(inv, "TaxpayerCode", "-"), "Total: " + money(d(inv, "Amount")));
            }
            return save(doc);
        }
    }

    static void lines(PDPageContentStream cs, float x, float y, String... lines) throws IOException {
        cs.beginText();
        cs.setFont(PDType1Font.HELVETICA, 12);
        cs.setLeading(18);
        cs.newLineAtOffset(x, y);
        for (String l : lines) { cs.showText(ascii(l)); cs.newLine(); }
        cs.endText();
    }

    static byte[] save(PDDocument doc) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        doc.save(o);
        return o.toByteArray();
    }

    /** The print file: a summary page (and itinerary), then each invoice's own PDF pages or a page of its fields. */
    static byte[] printPdf(List<JsonObject> invoices, Map<String, byte[]> originals, boolean onePerPage, boolean itinerary) throws Exception {
        List<PDDocument> open = new ArrayList<>();
        try (PDDocument doc = new PDDocument()) {
            List<String> rows = new ArrayList<>();
            double sum = 0;
            for (JsonObject inv : invoices) {
                sum += d(inv, "Amount");
                rows.add(s(inv, "InvoiceDate", "") + "  " + s(inv, "InvoiceNumber", "") + "  " + money(d(inv, "Amount")) + "  " + ascii(s(inv, "InvoiceCompany", "")));
            }
            rows.add(0, "Invoices: " + invoices.size() + "   Total: " + money(sum));
            if (itinerary) rows.add("Itinerary: " + invoices.stream().filter(i -> s(i, "TrainDeparture") != null || s(i, "Departure") != null)
                    .map(i -> ascii(s(i, "TrainDeparture", s(i, "Departure", ""))) + "-" + ascii(s(i, "TrainDestination", s(i, "Destination", "")))).reduce("", (a, b) -> a + " " + b));
            PDPage summary = new PDPage(PDRectangle.A4);
            doc.addPage(summary);
            try (PDPageContentStream cs = new PDPageContentStream(doc, summary)) { lines(cs, 40, 780, rows.toArray(new String[0])); }
            for (JsonObject inv : invoices) {
                byte[] orig = originals.get(s(inv, "Id"));
                if (orig != null) {
                    PDDocument src = PDDocument.load(orig);
                    open.add(src);
                    for (PDPage pg : src.getPages()) doc.importPage(pg);
                } else if (onePerPage) {
                    PDPage pg = new PDPage(PDRectangle.A5);
                    doc.addPage(pg);
                    try (PDPageContentStream cs = new PDPageContentStream(doc, pg)) {
                        lines(cs, 30, 540, "Invoice Code: " + s(inv, "InvoiceCode", ""), "Invoice Number: " + s(inv, "InvoiceNumber", ""),
                                "Invoice Date: " + s(inv, "InvoiceDate", ""), "Total: " + money(d(inv, "Amount")));
                    }
                }
            }
            return save(doc);
        } finally {
            for (PDDocument d : open) d.close();
        }
    }
}
