/*
 * Abstract binding base for a layout with twenty EditTexts. The constructor takes 127 views,
 * forwards only the component, root and field count to ViewDataBinding, then copies 92 of them
 * into public final fields. The 35 left out include linearLayoutBase, linearLayout1, cardView5,
 * appImageView2, layoutFormWithSublayout, relativeLayout15, rect and many numbered text views.
 * Field and parameter names match everywhere except radioGroup and dividerView.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ProfileFormBinding extends ViewDataBinding {
    /**
     * editText1 to editText20 are all kept, each field taking the parameter of the same name.
     */
    @NonNull
    public final EditText editText1;
    @NonNull
    public final EditText editText2;
    @NonNull
    public final EditText editText3;
    @NonNull
    public final EditText editText4;
    @NonNull
    public final EditText editText5;
    @NonNull
    public final EditText editText6;
    @NonNull
    public final EditText editText7;
    @NonNull
    public final EditText editText8;
    @NonNull
    public final EditText editText9;
    @NonNull
    public final EditText editText10;
    @NonNull
    public final EditText editText11;
    @NonNull
    public final EditText editText12;
    @NonNull
    public final EditText editText13;
    @NonNull
    public final EditText editText14;
    @NonNull
    public final EditText editText15;
    @NonNull
    public final EditText editText16;
    @NonNull
    public final EditText editText17;
    @NonNull
    public final EditText editText18;
    @NonNull
    public final EditText editText19;
    @NonNull
    public final EditText editText20;
    /**
     * Of the two AppCompatImageView parameters only appImageView3 is kept; appImageView2 has no
     * field.
     */
    @NonNull
    public final AppCompatImageView appImageView3;
    /**
     * imageView4 and imageView5 are the only plain ImageView parameters, and both are kept.
     */
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    /**
     * Both radio buttons are kept under their parameter names.
     */
    @NonNull
    public final RadioButton radioButton1;
    @NonNull
    public final RadioButton radioButton2;
    /**
     * The only field that drops its parameter's number: it holds radioGroup1.
     */
    @NonNull
    public final RadioGroup radioGroup;
    /**
     * relativeLayout3 to relativeLayout14 and relativeLayout16 to relativeLayout28 are kept, 25 in
     * all.
     */
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final RelativeLayout relativeLayout4;
    @NonNull
    public final RelativeLayout relativeLayout5;
    @NonNull
    public final RelativeLayout relativeLayout6;
    @NonNull
    public final RelativeLayout relativeLayout7;
    @NonNull
    public final RelativeLayout relativeLayout8;
    @NonNull
    public final RelativeLayout relativeLayout9;
    @NonNull
    public final RelativeLayout relativeLayout10;
    @NonNull
    public final RelativeLayout relativeLayout11;
    @NonNull
    public final RelativeLayout relativeLayout12;
    @NonNull
    public final RelativeLayout relativeLayout13;
    @NonNull
    public final RelativeLayout relativeLayout14;
    /**
     * The sequence resumes at 16; relativeLayout15 is received but has no field.
     */
    @NonNull
    public final RelativeLayout relativeLayout16;
    @NonNull
    public final RelativeLayout relativeLayout17;
    @NonNull
    public final RelativeLayout relativeLayout18;
    @NonNull
    public final RelativeLayout relativeLayout19;
    @NonNull
    public final RelativeLayout relativeLayout20;
    @NonNull
    public final RelativeLayout relativeLayout21;
    @NonNull
    public final RelativeLayout relativeLayout22;
    @NonNull
    public final RelativeLayout relativeLayout23;
    @NonNull
    public final RelativeLayout relativeLayout24;
    @NonNull
    public final RelativeLayout relativeLayout25;
    @NonNull
    public final RelativeLayout relativeLayout26;
    @NonNull
    public final RelativeLayout relativeLayout27;
    @NonNull
    public final RelativeLayout relativeLayout28;
    /**
     * Of textView6 to textView36 only 14 are kept: 8 to 13, 19, 22, 23, 24, 27, 28, 33 and 35. The
     * other 17 are received and dropped.
     */
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    /**
     * After textView13 the next kept text view is textView19; textView14 to textView18 have no
     * field.
     */
    @NonNull
    public final TextView textView19;
    @NonNull
    public final TextView textView22;
    @NonNull
    public final TextView textView23;
    @NonNull
    public final TextView textView24;
    @NonNull
    public final TextView textView27;
    @NonNull
    public final TextView textView28;
    @NonNull
    public final TextView textView33;
    @NonNull
    public final TextView textView35;
    /**
     * view37 to view46 are kept in order, followed by the divider and then view47 to view55, 20
     * plain View fields in all.
     */
    @NonNull
    public final View view37;
    @NonNull
    public final View view38;
    @NonNull
    public final View view39;
    @NonNull
    public final View view40;
    @NonNull
    public final View view41;
    @NonNull
    public final View view42;
    @NonNull
    public final View view43;
    @NonNull
    public final View view44;
    @NonNull
    public final View view45;
    @NonNull
    public final View view46;
    /**
     * Holds the view46_divider parameter; besides radioGroup, it is the only field whose name
     * differs from its parameter.
     */
    @NonNull
    public final View dividerView;
    /**
     * view47 follows the divider, so the View fields run view46, dividerView, view47, the same as
     * the parameter order.
     */
    @NonNull
    public final View view47;
    @NonNull
    public final View view48;
    @NonNull
    public final View view49;
    @NonNull
    public final View view50;
    @NonNull
    public final View view51;
    @NonNull
    public final View view52;
    @NonNull
    public final View view53;
    @NonNull
    public final View view54;
    @NonNull
    public final View view55;
    /**
     * Of textView56 to textView73 only 57, 58, 60, 62, 64, 65 and 68 are kept; the other 11 in
     * that range are dropped.
     */
    @NonNull
    public final TextView textView57;
    @NonNull
    public final TextView textView58;
    @NonNull
    public final TextView textView60;
    @NonNull
    public final TextView textView62;
    @NonNull
    public final TextView textView64;
    @NonNull
    public final TextView textView65;
    /**
     * textView68 is the last field; the later text view parameters and rect come after it in the
     * list but have no field.
     */
    @NonNull
    public final TextView textView68;


    /**
     * Callers must pass views in exactly this order. Most neighbouring parameters share a type, so
     * swapping two of them, say relativeLayout4 and relativeLayout5, still compiles but stores
     * each view in the other's field.
     */
    protected ProfileFormBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout linearLayoutBase
            , LinearLayout linearLayout1
            , CardView cardView5
            , EditText editText1
            , EditText editText2
            , EditText editText3
            , EditText editText4
            , EditText editText5
            , EditText editText6
            , EditText editText7
            , EditText editText8
            , EditText editText9
            , EditText editText10
            , EditText editText11
            , EditText editText12
            , EditText editText13
            , EditText editText14
            , EditText editText15
            , EditText editText16
            , EditText editText17
            , EditText editText18
            , EditText editText19
            , EditText editText20
            , AppCompatImageView appImageView2
            , AppCompatImageView appImageView3
            , ImageView imageView4
            , ImageView imageView5
            , LinearLayout layoutFormWithSublayout

            , RadioButton radioButton1
            , RadioButton radioButton2
            , RadioGroup radioGroup1
            , RelativeLayout relativeLayout3
            , RelativeLayout relativeLayout4
            , RelativeLayout relativeLayout5
            , RelativeLayout relativeLayout6
            , RelativeLayout relativeLayout7
            , RelativeLayout relativeLayout8
            , RelativeLayout relativeLayout9
            , RelativeLayout relativeLayout10
            , RelativeLayout relativeLayout11
            , RelativeLayout relativeLayout12
            , RelativeLayout relativeLayout13
            , RelativeLayout relativeLayout14
            , RelativeLayout relativeLayout15
            , RelativeLayout relativeLayout16
            , RelativeLayout relativeLayout17
            , RelativeLayout relativeLayout18
            , RelativeLayout relativeLayout19
            , RelativeLayout relativeLayout20
            , RelativeLayout relativeLayout21
            , RelativeLayout relativeLayout22
            , RelativeLayout relativeLayout23
            , RelativeLayout relativeLayout24
            , RelativeLayout relativeLayout25
            , RelativeLayout relativeLayout26
            , RelativeLayout relativeLayout27
            , RelativeLayout relativeLayout28
            , TextView textView6
            , TextView textView7
            , TextView textView8
            , TextView textView9
            , TextView textView10
            , TextView textView11
            , TextView textView12
            , TextView textView13
            , TextView textView14
            , TextView textView15
            , TextView textView16
            , TextView textView17
            , TextView textView18
            , TextView textView19
            , TextView textView20
            , TextView textView21
            , TextView textView22
            , TextView textView23
            , TextView textView24
            , TextView textView25
            , TextView textView26
            , TextView textView27
            , TextView textView28
            , TextView textView29
            , TextView textView30
            , TextView textView31
            , TextView textView32
            , TextView textView33
            , TextView textView34
            , TextView textView35
            , TextView textView36
            , View view37
            , View view38
            , View view39
            , View view40
            , View view41
            , View view42
            , View view43
            , View view44
            , View view45
            , View view46
            , View view46_divider
            , View view47
            , View view48
            , View view49
            , View view50
            , View view51
            , View view52
            , View view53
            , View view54
            , View view55
            , TextView textView56
            , TextView textView57
            , TextView textView58
            , TextView textView59
            , TextView textView60
            , TextView textView61
            , TextView textView62
            , TextView textView63
            , TextView textView64
            , TextView textView65
            , TextView textView66
            , TextView textView67
            , TextView textView68
            , TextView textView69
            , TextView textView70
            , TextView textView71
            , TextView textView72
            , TextView textView73
            , View rect
    ) {
        // Only the component, root and field count reach ViewDataBinding. Each field below is
        // filled straight from an argument with no null check, despite the @NonNull marks.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies one argument into the field of the same name, so 92 assignments
        // for 127 parameters leave 35 passed-in views unkept.
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.editText6 = editText6;
        this.editText7 = editText7;
        this.editText8 = editText8;
        this.editText9 = editText9;
        this.editText10 = editText10;
        this.editText11 = editText11;
        this.editText12 = editText12;
        this.editText13 = editText13;
        this.editText14 = editText14;
        this.editText15 = editText15;
        this.editText16 = editText16;
        this.editText17 = editText17;
        this.editText18 = editText18;
        this.editText19 = editText19;
        this.editText20 = editText20;
        // linearLayoutBase, linearLayout1, cardView5, appImageView2 and layoutFormWithSublayout
        // are all skipped around here; only appImageView3 is stored.
        this.appImageView3 = appImageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        // Radio buttons are stored right after the image views, even though
        // layoutFormWithSublayout sits between them in the parameter list.
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        // radioGroup1 is stored under the shorter name radioGroup.
        this.radioGroup = radioGroup1;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.relativeLayout7 = relativeLayout7;
        this.relativeLayout8 = relativeLayout8;
        this.relativeLayout9 = relativeLayout9;
        this.relativeLayout10 = relativeLayout10;
        this.relativeLayout11 = relativeLayout11;
        this.relativeLayout12 = relativeLayout12;
        this.relativeLayout13 = relativeLayout13;
        this.relativeLayout14 = relativeLayout14;
        // relativeLayout15 is skipped here; no field keeps it.
        this.relativeLayout16 = relativeLayout16;
        this.relativeLayout17 = relativeLayout17;
        this.relativeLayout18 = relativeLayout18;
        this.relativeLayout19 = relativeLayout19;
        this.relativeLayout20 = relativeLayout20;
        this.relativeLayout21 = relativeLayout21;
        this.relativeLayout22 = relativeLayout22;
        this.relativeLayout23 = relativeLayout23;
        this.relativeLayout24 = relativeLayout24;
        this.relativeLayout25 = relativeLayout25;
        this.relativeLayout26 = relativeLayout26;
        this.relativeLayout27 = relativeLayout27;
        this.relativeLayout28 = relativeLayout28;
        // Text view assignments jump between kept numbers; only names declared as fields are
        // stored.
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        // textView14 to textView18 are passed but skipped between these two lines.
        this.textView19 = textView19;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView33 = textView33;
        this.textView35 = textView35;
        // Ten View fields, view37 to view46, are filled in order before the divider.
        this.view37 = view37;
        this.view38 = view38;
        this.view39 = view39;
        this.view40 = view40;
        this.view41 = view41;
        this.view42 = view42;
        this.view43 = view43;
        this.view44 = view44;
        this.view45 = view45;
        this.view46 = view46;
        // The divider sits between view46 and view47 in both the parameter order and the field
        // order.
        this.dividerView = view46_divider;
        this.view47 = view47;
        this.view48 = view48;
        this.view49 = view49;
        this.view50 = view50;
        this.view51 = view51;
        this.view52 = view52;
        this.view53 = view53;
        this.view54 = view54;
        this.view55 = view55;
        // textView56 is skipped; the stored run starts at textView57.
        this.textView57 = textView57;
        this.textView58 = textView58;
        this.textView60 = textView60;
        this.textView62 = textView62;
        this.textView64 = textView64;
        this.textView65 = textView65;
        // textView69 to textView73 and rect are the last parameters, and none of them is stored.
        this.textView68 = textView68;
    }
}
