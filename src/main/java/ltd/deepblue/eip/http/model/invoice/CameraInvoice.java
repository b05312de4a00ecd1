/*
 * Defines the document types offered for camera capture. Each static factory builds a
 * CameraInvoice with a capture ratio, an InvoiceItemModel carrying its category code, a localized
 * name and rotation angles. getCameraInvoices collects them in a fixed order.
 */
package ltd.deepblue.eip.http.model.invoice;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.wallet.R;

public class CameraInvoice {
    public String name;
    public InvoiceItemModel model;
    /**
     * Each factory sets this ratio. The float literals keep the division from truncating: 7f / 12
     * is about 0.583, where 7 / 12 would be 0.
     */
    public float Scale = 0;
    public int Rotation = 0;  //图片需要旋转的角度
    /**
     * Stays 0 unless a factory sets it. The VAT and train types pair Rotation 90 with
     * CameraRotation 270.
     */
    public int CameraRotation = 0;

    public static CameraInvoice VATInvoice(){
        CameraInvoice item = new CameraInvoice();
        item.Scale = 7f / 12;
        item.model = new InvoiceItemModel();
        item.model.setInvoiceCategoryCode("10");
        item.name = ResourceUtils.getString(R.string.eip_cameraVATInvoice);
        item.Rotation = 90;
        item.CameraRotation = 270;
        return item;
    }

    public static CameraInvoice TaxiInvoice(){
        CameraInvoice item = new CameraInvoice();
        // 11f / 29f is about 0.379, and both rotations keep their default 0.
        item.Scale = 11f / 29f;
        item.model = new InvoiceItemModel();
        item.model.setInvoiceCategoryCode("901");
        item.name = ResourceUtils.getString(R.string.eip_cameraTaxiInvoice);
        return item;
    }

    public static CameraInvoice TrainTicket(){
        CameraInvoice item = new CameraInvoice();
        item.Scale = 2f / 3f;
        item.model = new InvoiceItemModel();
        item.model.setInvoiceCategoryCode("900");
        item.name = ResourceUtils.getString(R.string.eip_cameraTrainTicket);
        item.Rotation = 90;
        item.CameraRotation = 270;
        return item;
    }
    public static CameraInvoice OtherInvoice(){
        CameraInvoice item = new CameraInvoice();
        item.Scale = 7f / 12;
        item.model = new InvoiceItemModel();
        item.model.setInvoiceCategoryCode("999");
        item.name = ResourceUtils.getString(R.string.eip_cameraOtherInvoice);
        item.Rotation = 0;
        item.CameraRotation = 0;
        return item;
    }
    /**
     * Each call builds new items, so callers can change the list without affecting later calls.
     * The order is train, VAT, taxi, other.
     */
    public static List<CameraInvoice> getCameraInvoices(){
        List<CameraInvoice> list = new ArrayList<>();
        list.add(TrainTicket());
        list.add(VATInvoice());
        list.add(TaxiInvoice());
        list.add(OtherInvoice());
        return list;
    }
}
