package ltd.deepblue.eip.ui.activity

import O00000o.O000000o.O000000o.O000000o.O00000o.O00000o.O00000Oo_2
import O00000o.O000000o.O000000o.O000000o.O00000o.O00000oO.O00000oO_2
import O00000o.O000000o.O000000o.O000000o.O00000o.O00000oo.O0000OOo_2
import O00000o.O000000o.O000000o.O000000o.O00000oO.O000000o_2
import android.util.Log
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel

class `NewResultForCollectionActivity$$ARouter$$Autowired` : O0000OOo_2 {
    private var serializationService: O00000oO_2? = null

    override fun inject(target: Any) {
        // The serialization service is looked up again on every inject.
        this.serializationService = O000000o_2.O00000Oo().O000000o(O00000oO_2::class.java)
        val substitute = target as NewResultForCollectionActivity
        val serializationService = this.serializationService
        if (serializationService != null) {
            // "DataList" arrives as a serialized string and is converted into
            // List<InvoiceItemModel>.
            substitute.dataList = serializationService.O000000o(substitute.intent.getStringExtra("DataList"), object : O00000Oo_2<List<InvoiceItemModel>>() {
            }.O000000o()) as List<InvoiceItemModel>
        } else {
            // Without a serialization service, dataList keeps its empty default and only this
            // error is logged.
            Log.e("ARouter::", "You want automatic inject the field 'DataList' in class 'NewResultForCollectionActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
        // If the "IsEmailReceive" extra is absent, the field keeps its current value, false by
        // default.
        substitute.isEmailReceive = substitute.intent.getBooleanExtra("IsEmailReceive", substitute.isEmailReceive)
    }
}
