// Stand-in for Android-PickerView's OptionsPickerView (not served): a dialog of three lists.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A title bar (cancel, title, confirm: the framework's "Cancel"/"OK") over three single-choice lists
 * side by side. Choosing in a list resets the lists to its right to their first row; confirm calls the
 * listener with the three chosen positions and closes. Rows show IPickerViewData text, else toString().
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private List<?> items1 = Collections.emptyList();
    private List<?> items2;
    private List<?> items3;
    private final int[] chosen = new int[3];
    private final ListView[] lists = new ListView[3];

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    /** The second and third levels per parent. */
    public void setPicker(List<T> options1, List<? extends List<T>> options2, List<? extends List<? extends List<T>>> options3) {
        items1 = options1 == null ? Collections.emptyList() : options1;
        items2 = options2;
        items3 = options3;
    }

    /**
     * Builds a plain Dialog with three ListViews on every show, where the library draws scrolling
     * wheels. All three choices restart at the first row each time.
     */
    public void show() {
        Context context = options.context;
        Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        // The bar's buttons use the platform's cancel and ok strings, not the library's own button
        // texts.
        TextView cancel = barText(context, context.getString(android.R.string.cancel), options.textColorCancel);
        TextView title = barText(context, options.textContentTitle, options.textColorTitle);
        TextView confirm = barText(context, context.getString(android.R.string.ok), options.textColorConfirm);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int k = 0; k < 3; k++) {
            final int level = k;
            lists[k] = new ListView(context);
            lists[k].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lists[k].setOnItemClickListener((parent, view, position, id) -> choose(level, position));
            row.addView(lists[k], new LinearLayout.LayoutParams(0, dp(context, 240), 1));
        }
        root.addView(row);
        chosen[0] = chosen[1] = chosen[2] = 0;
        fill(0);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.optionsSelectListener != null) options.optionsSelectListener.onOptionsSelect(chosen[0], chosen[1], chosen[2], v);
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private void choose(int level, int position) {
        chosen[level] = position;
        for (int k = level + 1; k < 3; k++) chosen[k] = 0;
        fill(level + 1);
    }

    /** Refills the lists from `from` rightwards for the current choices. */
    private void fill(int from) {
        for (int k = from; k < 3; k++) {
            List<?> rows = rows(k);
            List<String> texts = new ArrayList<>();
            for (Object o : rows) texts.add(o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o));
            lists[k].setAdapter(new ArrayAdapter<String>(options.context, android.R.layout.simple_list_item_single_choice, texts) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTextColor(options.textColorCenter);
                    v.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
                    return v;
                }
            });
            if (!rows.isEmpty()) lists[k].setItemChecked(chosen[k], true);
        }
    }

    private List<?> rows(int level) {
        List<?> rows;
        if (level == 0) rows = items1;
        else if (level == 1) rows = at(items2, chosen[0]);
        else rows = at(at(items3, chosen[0]), chosen[1]);
        return rows == null ? Collections.emptyList() : rows;
    }

    private static List<?> at(List<?> list, int index) {
        return list != null && index < list.size() ? (List<?>) list.get(index) : null;
    }

    private static TextView barText(Context context, String text, int color) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextColor(color);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        int pad = dp(context, 12);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
