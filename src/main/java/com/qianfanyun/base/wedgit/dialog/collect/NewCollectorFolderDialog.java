/*
 * Builds its whole layout in code in the constructor and installs it in onCreate: a title, a name
 * field prefilled with the folder's name when renaming, and a cancel/confirm row. Confirm trims
 * the name and calls createFolder when folder is null, or renameFolder with the folder id
 * otherwise. The confirm button stays disabled while that call is in flight. The dialog closes
 * only on success.
 */
package com.qianfanyun.base.wedgit.dialog.collect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qianfanyun.base.apiservice.FavoriteService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.EditCollectFolderEvent;
import com.qianfanyun.base.entity.my.CollectFolderEntity;
import com.qianfanyun.base.util.DefaultBus;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * Names a new collect folder, or renames the given one. An empty name is refused; a saved name is
 * announced with an EditCollectFolderEvent so the folder list reloads.
 */
public class NewCollectorFolderDialog extends Dialog {

    public static final String EMPTY_NAME = "请输入收藏夹名称";

    /**
     * Null means create; non-null means rename this folder, which also picks the title text and
     * the starting name.
     */
    private final CollectFolderEntity folder;
    private final LinearLayout root;
    public final EditText nameInput;
    public final Button confirmButton;

    public NewCollectorFolderDialog(Context context, CollectFolderEntity folder) {
        super(context);
        this.folder = folder;
        // 20dp in pixels: on a density-2.0 screen, 20 * 2.0 = 40px on the sides and top, and 40 /
        // 2 = 20px at the bottom.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);
        TextView title = new TextView(context);
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setText(folder == null ? "新建收藏夹" : "重命名收藏夹");
        root.addView(title);
        nameInput = new EditText(context);
        nameInput.setHint(EMPTY_NAME);
        if (folder != null) {
            nameInput.setText(folder.getName());
        }
        root.addView(nameInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText("取消");
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        // Width 0 with weight 1 for each button splits the row evenly between the two.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    private void save() {
        // Trimmed, so a name of only spaces counts as empty and is refused, with the hint text
        // shown as a toast.
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), EMPTY_NAME, Toast.LENGTH_SHORT).show();
            return;
        }
        FavoriteService service = ApiClient.getInstance().create(FavoriteService.class);
        Call<BaseEntity<CollectFolderEntity>> call = folder == null
                ? service.createFolder(name) : service.renameFolder(folder.getId(), name);
        // Disabled before the call so further taps send nothing more; onAfter turns it back on.
        confirmButton.setEnabled(false);
        call.enqueue(new ApiCallback<BaseEntity<CollectFolderEntity>>() {
            @Override
            public void onSuc(BaseEntity<CollectFolderEntity> response) {
                // Dismiss first, then post. The event carries no data, so receivers must fetch the
                // folder list again themselves.
                dismiss();
                DefaultBus.post(new EditCollectFolderEvent());
            }

            @Override
            public void onAfter() {
                confirmButton.setEnabled(true);
            }
        });
    }
}
