/*
 * init builds the screen with SimpleScreen, and takeFiles fills the one PaiPublishPageData that
 * the rest of the screen edits. fileEntityList holds local files and attaches holds network URLs.
 * Type 2 marks a video and 0 a picture. The topic chooser's callback writes the topic into the
 * data, publish writes the content, and the whole object then goes to PaiPublishTask. The app-wide
 * image selection in MyApplication is read as the last fallback and cleared after publishing.
 */
package com.pelmevex.app135356.activity.Pai;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.entity.PaiNetFileEntity;
import com.pelmevex.app135356.entity.pai.PaiPublishTask;
import com.pelmevex.app135356.util.UriPathUtils;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.router.QfRouterClass;

import java.util.List;

import callback.EditPicCallback;
import router.QfRouter;

/**
 * Publishes a moment: its text, the pictures or the video handed in (picked files, a recorded video with its
 * cover, the camera's photos in the shared selection, or network files), and a topic. Text mode (long press)
 * takes no files. A tap on a picture opens the photo editor. The moment goes out through a PaiPublishTask and
 * the screen closes.
 */
public class PaiPublishActivity extends BaseActivity {

    private final PaiPublishPageData data = new PaiPublishPageData();
    private EditText content;
    private Button topicButton;

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "发布动态", SimpleScreen.NO_EXTRAS);
        Intent intent = getIntent();
        content = new EditText(this);
        content.setHint("这一刻的想法...");
        String text = intent.getStringExtra("content");
        // A "content" extra takes precedence over "share_text".
        content.setText(text != null ? text : intent.getStringExtra("share_text"));
        root.addView(content);
        if (!intent.getBooleanExtra("long_click_publish_text", false)) {
            takeFiles(intent);
        }
        for (FileEntity file : data.fileEntityList) {
            TextView line = SimpleScreen.addLine(root, (file.getType() == 2 ? "视频：" : "图片：") + file.getPath());
            // Only pictures get a tap handler; video lines are display only.
            if (file.getType() != 2) {
                line.setOnClickListener(v -> editPicture(file, line));
            }
        }
        for (CommonAttachEntity attach : data.attaches) {
            SimpleScreen.addLine(root, (attach.getType() == 2 ? "视频：" : "图片：") + attach.getUrl());
        }
        topicButton = SimpleScreen.addButton(root, "选择话题", v -> Pai_Publish_ChooseTopicActivity.navToActivity(this, this::setTopic));
        SimpleScreen.addButton(root, "发布", v -> publish());
    }

    @SuppressWarnings("unchecked")
    private void takeFiles(Intent intent) {
        // Only the first present source is used, in this order: the picked list, then the video
        // path, then network files, then the app-wide selection.
        List<FileEntity> picked = (List<FileEntity>) intent.getSerializableExtra("BEFORESELECTLIST");
        PaiNetFileEntity net = (PaiNetFileEntity) intent.getSerializableExtra("NETFILEDATA");
        String video = intent.getStringExtra("VIDEO_PATH");
        if (picked != null) {
            data.fileEntityList.addAll(picked);
        } else if (video != null) {
            FileEntity file = file(2, video);
            file.setCoverImage(intent.getStringExtra("COVER_PATH"));
            data.fileEntityList.add(file);
        } else if (net != null) {
            // A network video is one URL; otherwise each URL becomes a separate picture
            // attachment.
            if (net.type == 2) {
                data.attaches.add(attach(2, net.video));
            } else {
                for (String url : net.files) {
                    data.attaches.add(attach(0, url));
                }
            }
        } else {
            // With an empty shared selection this adds nothing, and the screen starts with no
            // files.
            for (String path : MyApplication.getmSeletedImg()) {
                data.fileEntityList.add(file(0, path));
            }
        }
    }

    private static FileEntity file(int type, String path) {
        FileEntity file = new FileEntity();
        file.setType(type);
        file.setPath(path);
        return file;
    }

    private static CommonAttachEntity attach(int type, String url) {
        CommonAttachEntity attach = new CommonAttachEntity();
        attach.setType(type);
        attach.setUrl(url);
        return attach;
    }

    /** Opens the photo editor on a picture; the edited copy it hands back takes the picture's place. */
    private void editPicture(FileEntity file, TextView line) {
        // The editor's result comes back through this single static slot, so setting it just
        // before opening the editor ties the result to this file and this line. Opening the editor
        // again replaces the earlier listener.
        EditPicCallback.Holder.listener = path -> {
            file.setPath(path);
            line.setText("图片：" + path);
        };
        // The editor gets the stored path after UriPathUtils resolves it, since the stored path is
        // passed through getPath before use.
        startActivity(new Intent(this, QfRouter.getTargetClass(QfRouterClass.EditPicActivity))
                .putExtra("path", UriPathUtils.getPath(this, file.getPath())));
    }

    private void setTopic(InfoFlowTopicEntity topic) {
        data.tag_id = topic.getId();
        data.tag_name = topic.getName();
        topicButton.setText("#" + topic.getName() + "#");
    }

    private void publish() {
        data.content = content.getText().toString().trim();
        // The content is trimmed first, so whitespace alone counts as empty. Any one of text,
        // local files or network attachments is enough to publish.
        if (data.content.isEmpty() && data.fileEntityList.isEmpty() && data.attaches.isEmpty()) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The current time in milliseconds is the task's first argument.
        new PaiPublishTask(String.valueOf(System.currentTimeMillis()), data).startPublish();
        // Clearing the shared selection stops the next publish screen from picking these photos up
        // as its fallback.
        MyApplication.getmSeletedImg().clear();
        finish();
    }

    @Override
    public void setAppTheme() {
    }
}
