package event;

import com.pelmevex.app135356.entity.my.BasicInfoEntity;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.List;

/**
 * A picked option or an edited profile item. OptionDialog fills index and name (the picker mode
 * and the option text); other posters fill type and content directly.
 */
public class OptionSelectedEvent {
    public int index;
    public String name;
    public int value;
    public int type;
    public String content;
    public String path;
    public PhotoInfoEntity photo;
    public List<PhotoInfoEntity> photos;
    public AudioInfoEntity audio;
    public BasicInfoEntity basicInfo;

    public OptionSelectedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type != 0 ? type : index;
    }

    public String getContent() {
        return content != null ? content : name;
    }

    public int getValue() {
        return value;
    }

    public String getPath() {
        return path;
    }

    public PhotoInfoEntity getPhoto() {
        return photo;
    }

    public List<PhotoInfoEntity> getPhotos() {
        return photos;
    }

    public AudioInfoEntity getAudio() {
        return audio;
    }

    public BasicInfoEntity getBasicInfo() {
        return basicInfo;
    }
}
