/*
 * Turns a ClassifyPublishBean into a form list: setData copies the fields in order, gives each
 * image field its own photo list, fills an empty mobile field from params, and keeps the notice,
 * top and cost data for one footer row placed after the last field. Each bind clears the recycled
 * row and rebuilds it. Typed text is written back into the FieldsInfoEntity on every edit. Pickers
 * are started through the two listeners with the row position, and their results come back through
 * setSelectResult, setSelectEvent, setTime, setMobilePrefix, setItemPhotoList or setTopInfo, which
 * update the field and refresh that row. The first image field and getPhotoList share one list
 * object, and the photo click type depends on that.
 */
package com.pelmevex.app135356.classify.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.classify.activity.ClassifyPublishNoticeActivity;
import com.pelmevex.app135356.classify.entity.ClassifyPublishBean;
import com.pelmevex.app135356.classify.entity.OnClassifyItemClickListener;
import com.pelmevex.app135356.classify.event.ClassifyRefreshEvent;
import com.wangjing.dbhelper.model.ClassifyPhotoEntity;
import com.wangjing.dbhelper.model.FieldsInfoEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import event.SelectEvent;

/**
 * The classify publish form: one row per field of the category (text, number, range, mobile, choices, tags,
 * date-time, address, images), then the notice, the top placement, the cost and the publish button. Entered
 * values go straight into the fields; pickers report through the listeners and come back by position.
 */
public class ClassifyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called from an image row's add button with the field's max_num string and that row's adapter
     * position, which setItemPhotoList expects back.
     */
    public interface OnPhotoClickListener {
        /** type 1: the form's first image field (getPhotoList), 2: another one (getItemPhotoList). */
        void onPhotoClick(int type, String maxCount, int position);
    }

    private final Context context;
    /**
     * The entities are edited in place by the rows and setters, and getFieldsInfoList returns this
     * same list, so callers read the current form values.
     */
    private final List<FieldsInfoEntity> fields = new ArrayList<>();
    /**
     * Holds the first image field's photos: setData hands this list object to that field.
     */
    private final List<ClassifyPhotoEntity> photoList = new ArrayList<>();
    /**
     * Null, or an empty notice text, leaves the notice out of the footer.
     */
    private ClassifyPublishBean.PublishNoticeBean notice;
    /**
     * True only when params is present and its allow_top is exactly 1; otherwise the footer has no
     * top row.
     */
    private boolean allowTop;
    /**
     * Null leaves the cost line out; setData and setTopInfo both overwrite it.
     */
    private String costText;
    /**
     * Null shows the footer's "no top placement" label.
     */
    private String topText;
    /**
     * Set only by setMobilePrefix and shared by every mobile field; while it is empty, numbers are
     * stored without a prefix.
     */
    private String mobilePrefix;
    private OnPhotoClickListener onPhotoClickListener;
    private OnClassifyItemClickListener onClassifyItemClickListener;

    public ClassifyPublishAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all rows, so results from earlier pickers are lost unless the caller applies them
     * again. Null fields_info leaves the list empty, and getItemCount then returns 0, so the
     * footer is hidden as well.
     */
    public void setData(ClassifyPublishBean bean, String costText, int infoId) {
        fields.clear();
        photoList.clear();
        boolean firstImage = true;
        ClassifyPublishBean.ParamsBean params = bean.getParams();
        if (bean.getFields_info() != null) {
            for (FieldsInfoEntity field : bean.getFields_info()) {
                if ("image".equals(field.getType())) {
                    // For fields [text, image A, image B], A gets photoList and B gets a new list,
                    // so later image fields never share photoList.
                    List<ClassifyPhotoEntity> images = firstImage ? photoList : new ArrayList<>();
                    if (field.getImages() != null) {
                        images.addAll(field.getImages());
                    }
                    // Strips "add" tiles so the photo count and the lists sent to pickers hold
                    // only real photos.
                    removeAddTile(images);
                    field.setImages(images);
                    firstImage = false;
                } else if ("mobile".equals(field.getType()) && TextUtils.isEmpty(field.getValue()) && params != null) {
                    field.setValue(params.getMobile());
                }
                fields.add(field);
            }
        }
        notice = bean.getPublish_notice();
        allowTop = params != null && params.getAllow_top() == 1;
        this.costText = costText;
        notifyDataSetChanged();
        // Posted after notifyDataSetChanged, and only when the bean carries a notice.
        if (notice != null) {
            MyApplication.getBus().post(new ClassifyRefreshEvent());
        }
    }

    /**
     * Walks from the end so a removal cannot shift items that have not been checked yet; for [a,
     * add, add], both tiles go and a stays.
     */
    private static void removeAddTile(List<ClassifyPhotoEntity> images) {
        for (int i = images.size() - 1; i >= 0; i--) {
            if ("add".equals(images.get(i).getUrl())) {
                images.remove(i);
            }
        }
    }

    public List<FieldsInfoEntity> getFieldsInfoList() {
        return fields;
    }

    public List<ClassifyPhotoEntity> getPhotoList() {
        return photoList;
    }

    /**
     * Returns whatever list the field at that adapter position holds now, which can be photoList
     * for the first image field.
     */
    public List<ClassifyPhotoEntity> getItemPhotoList(int position) {
        return fields.get(position).getImages();
    }

    public void setPhotoList(List<ClassifyPhotoEntity> list, int position) {
        setItemPhotoList(list, position);
    }

    /**
     * Removes "add" tiles from the caller's own list and then stores that list object in the
     * field. If this is the first image field and the list is not photoList, that field no longer
     * matches photoList.
     */
    public void setItemPhotoList(List<ClassifyPhotoEntity> list, int position) {
        removeAddTile(list);
        fields.get(position).setImages(list);
        notifyItemChanged(position);
    }

    /** Single choice: the option; multiple choice and tags: the options as a JSON array. */
    public void setSelectResult(ArrayList<String> selected, int position) {
        FieldsInfoEntity field = fields.get(position);
        if ("single_choice".equals(field.getType())) {
            field.setValue(selected.isEmpty() ? "" : selected.get(0));
        } else {
            field.setValue(JSON.toJSONString(selected));
        }
        notifyItemChanged(position);
    }

    public void setSelectEvent(SelectEvent event, int position) {
        // Positions outside the list are ignored; the other setters would throw
        // IndexOutOfBoundsException.
        if (position >= 0 && position < fields.size()) {
            fields.get(position).setValue(event.content);
            notifyItemChanged(position);
        }
    }

    /**
     * Stores seconds since the epoch as text, as DatePickerDialog gives them; the datetime row
     * multiplies by 1000 to format them.
     */
    public void setTime(String seconds, int position) {
        fields.get(position).setValue(seconds);
        notifyItemChanged(position);
    }

    public void setMobilePrefix(String prefix, int position) {
        mobilePrefix = prefix;
        FieldsInfoEntity field = fields.get(position);
        // Swaps the prefix and keeps the number. With prefix "+1", a value "+86 123456" becomes
        // "123456" and then "+1 123456". A value with no space is treated as all number.
        field.setValue(withPrefix(number(field.getValue())));
        notifyItemChanged(position);
    }

    public void setTopInfo(String topText, String costText, int position) {
        this.topText = topText;
        this.costText = costText;
        // The footer always sits at index fields.size(), so that row is refreshed.
        notifyItemChanged(fields.size());
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        onPhotoClickListener = listener;
    }

    public void setOnClassifyItemClickListener(OnClassifyItemClickListener listener) {
        onClassifyItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The footer appears only when there are fields. Three fields give 4 rows, with the footer
        // at 3.
        return fields.isEmpty() ? 0 : fields.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same empty vertical container; the content is added in
        // onBindViewHolder.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(30, 20, 30, 20);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Holders are recycled between field rows and the footer, so the old children must go
        // before rebuilding.
        row.removeAllViews();
        if (position == fields.size()) {
            bindFooter(row);
        } else {
            bindField(row, fields.get(position), position);
        }
    }

    private void bindFooter(LinearLayout row) {
        if (notice != null && !TextUtils.isEmpty(notice.getNotice())) {
            TextView noticeRow = text(notice.getNotice());
            // Opens the notice screen with the full notice text under the "NOTICE_CONTENT" extra.
            noticeRow.setOnClickListener(v -> context.startActivity(new Intent(context, ClassifyPublishNoticeActivity.class)
                    .putExtra("NOTICE_CONTENT", notice.getNotice())));
            row.addView(noticeRow);
        }
        // Captured so onSticky reports the footer position.
        final int footer = fields.size();
        if (allowTop) {
            TextView top = text("置顶：" + (topText == null ? "不置顶" : topText));
            top.setOnClickListener(v -> onClassifyItemClickListener.onSticky(footer));
            row.addView(top);
        }
        if (costText != null) {
            row.addView(text("费用：" + costText));
        }
        TextView publish = text("发布");
        publish.setOnClickListener(v -> onClassifyItemClickListener.onPublish());
        row.addView(publish);
    }

    private void bindField(LinearLayout row, final FieldsInfoEntity field, final int position) {
        // A field whose require is "1" gets " *" after its name.
        row.addView(text(field.getName() + ("1".equals(field.getRequire()) ? " *" : "")));
        // Null type falls to the default single-line text input.
        String type = field.getType() == null ? "" : field.getType();
        switch (type) {
            case "number_area":
                LinearLayout range = new LinearLayout(context);
                // Min and max are written to separate entity fields. Width 0 with weight 1 each
                // splits the row evenly.
                range.addView(input(field.getMinValue(), "最小值", InputType.TYPE_CLASS_NUMBER, field::setMinValue),
                        new LinearLayout.LayoutParams(0, -2, 1));
                range.addView(input(field.getMaxValue(), "最大值", InputType.TYPE_CLASS_NUMBER, field::setMaxValue),
                        new LinearLayout.LayoutParams(0, -2, 1));
                row.addView(range);
                break;
            case "mobile":
                LinearLayout mobile = new LinearLayout(context);
                // The prefix is shown only once set. Tapping it asks for a country code with this
                // row's position, and the answer arrives through setMobilePrefix.
                if (!TextUtils.isEmpty(mobilePrefix)) {
                    TextView prefix = text(mobilePrefix);
                    prefix.setOnClickListener(v -> onClassifyItemClickListener.onCountryCode(position));
                    mobile.addView(prefix);
                }
                // The box shows only the number part, and each edit stores prefix, space and
                // number, so the value keeps the "prefix number" form.
                mobile.addView(input(number(field.getValue()), field.getPlaceholder(), InputType.TYPE_CLASS_PHONE,
                        value -> field.setValue(withPrefix(value))), new LinearLayout.LayoutParams(0, -2, 1));
                row.addView(mobile);
                break;
            case "single_choice":
            case "multi_choice":
            case "tag":
                // Both multi_choice and tag are handled as multiple choice.
                final boolean multi = !"single_choice".equals(type);
                TextView choice = text(choiceText(field, multi));
                // Sends the name, the options (or an empty list), the current selection, "1" or
                // "0" for multiple, the row position, and 8 for multiple or 1 for single.
                choice.setOnClickListener(v -> onClassifyItemClickListener.onSelect(field.getName(),
                        field.getOptions() == null ? new ArrayList<>() : field.getOptions(), selected(field, multi),
                        multi ? "1" : "0", position, multi ? 8 : 1));
                row.addView(choice);
                break;
            case "datetime":
                // The value is seconds, so it is multiplied by 1000 to get the milliseconds Date
                // expects.
                TextView time = text(TextUtils.isEmpty(field.getValue()) ? "请选择" : new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(field.getValue()) * 1000)));
                time.setOnClickListener(v -> onClassifyItemClickListener.onTimeSelect(position, field.getValue()));
                row.addView(time);
                break;
            case "address":
                TextView address = text(TextUtils.isEmpty(field.getValue()) ? "请选择" : field.getValue());
                address.setOnClickListener(v -> onClassifyItemClickListener.onSelectAddress(position));
                row.addView(address);
                break;
            case "image":
                // The count covers real photos only, because "add" tiles were removed when the
                // list was stored.
                int count = field.getImages() == null ? 0 : field.getImages().size();
                row.addView(text("已选" + count + "张"));
                TextView add = text("添加图片");
                // An identity test: type 1 only while this field still holds the photoList object
                // itself.
                final int photoType = field.getImages() == photoList ? 1 : 2;
                add.setOnClickListener(v -> onPhotoClickListener.onPhotoClick(photoType, field.getMax_num(), position));
                row.addView(add);
                break;
            default:
                // number accepts decimals, multi_input allows several lines, and any other type is
                // one line of text.
                int inputType = "number".equals(type) ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        : "multi_input".equals(type) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        : InputType.TYPE_CLASS_TEXT;
                row.addView(input(field.getValue(), field.getPlaceholder(), inputType, field::setValue));
        }
    }

    /**
     * An empty value shows the prompt. Multiple choices are joined with "、", so ["A","B"] shows as
     * A、B.
     */
    private String choiceText(FieldsInfoEntity field, boolean multi) {
        if (TextUtils.isEmpty(field.getValue())) {
            return "请选择";
        }
        return multi ? TextUtils.join("、", selected(field, true)) : field.getValue();
    }

    /**
     * Multi parses the JSON array in value, single wraps value as one item, and an empty value
     * gives an empty list. The list is new, so callers may change it.
     */
    private static ArrayList<String> selected(FieldsInfoEntity field, boolean multi) {
        ArrayList<String> selected = new ArrayList<>();
        if (!TextUtils.isEmpty(field.getValue())) {
            if (multi) {
                selected.addAll(JSON.parseArray(field.getValue(), String.class));
            } else {
                selected.add(field.getValue());
            }
        }
        return selected;
    }

    /** The number of a mobile value stored as "prefix number". */
    private static String number(String value) {
        // Null gives ""; otherwise the text after the first space is returned, so "+86 123" gives
        // "123".
        if (value == null) {
            return "";
        }
        int space = value.indexOf(' ');
        return space < 0 ? value : value.substring(space + 1);
    }

    private String withPrefix(String number) {
        // An empty prefix leaves the number bare instead of adding a leading space.
        return TextUtils.isEmpty(mobilePrefix) ? number : mobilePrefix + " " + number;
    }

    private TextView text(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(0, 10, 0, 10);
        return view;
    }

    /**
     * Receives the full text of an input after each change.
     */
    private interface ValueSink {
        void set(String value);
    }

    private EditText input(String value, String hint, int inputType, final ValueSink sink) {
        EditText edit = new EditText(context);
        edit.setInputType(inputType);
        edit.setHint(hint);
        // Filled before the watcher is added, so the initial text does not call the sink. Every
        // bind creates a new EditText, so no watcher from an older field stays attached.
        edit.setText(value);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the whole current text on every change, so the entity always matches the
                // box.
                sink.set(s.toString());
            }
        });
        return edit;
    }
}
