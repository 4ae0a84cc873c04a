/*
 * Carries one module's settings from the site config: its tab, bar colours, type, forum and
 * channel ids, the Center, Left and Right parts of its title bar, and the cloud and float-entrance
 * extras. clone gives a copy whose bar parts are separate from the source. The bar_color array is
 * copied, and Center, Left and Right go through a serialization round trip in copyOf. Cloud and
 * FloatEntrance stay shared with the source, so changing the copy's title, back colour or
 * entrances leaves the configured module as it was.
 */
package com.qianfanyun.skinlibrary.bean.config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Module implements Serializable, Cloneable {

    private String tab_name;
    private String[] bar_color;
    private String type;
    private int forum_id;
    private int channel_id;
    private Center center;
    private Left left;
    private Right right;
    private String statusbar_icon_color;
    private int info_list_type;
    private int define_direct_type;
    private String define_direct_url;
    private int show_nav;
    private Cloud cloud;
    private FloatEntrance float_entrance;

    /** The content a "cloud" module shows: its target and the kind of content. */
    public static class Cloud implements Serializable {
        private int target_id;
        private int content_type;

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public int getContent_type() {
            return content_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }
    }

    public int getDefine_direct_type() {
        return define_direct_type;
    }

    public void setDefine_direct_type(int define_direct_type) {
        this.define_direct_type = define_direct_type;
    }

    public String getDefine_direct_url() {
        return define_direct_url;
    }

    public void setDefine_direct_url(String define_direct_url) {
        this.define_direct_url = define_direct_url;
    }

    public int getShow_nav() {
        return show_nav;
    }

    public void setShow_nav(int show_nav) {
        this.show_nav = show_nav;
    }

    public Cloud getCloud() {
        return cloud;
    }

    public void setCloud(Cloud cloud) {
        this.cloud = cloud;
    }

    public FloatEntrance getFloat_entrance() {
        return float_entrance;
    }

    public void setFloat_entrance(FloatEntrance float_entrance) {
        this.float_entrance = float_entrance;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public String[] getBar_color() {
        return bar_color;
    }

    public void setBar_color(String[] bar_color) {
        this.bar_color = bar_color;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getForum_id() {
        return forum_id;
    }

    public void setForum_id(int forum_id) {
        this.forum_id = forum_id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public Center getCenter() {
        return center;
    }

    public void setCenter(Center center) {
        this.center = center;
    }

    public Left getLeft() {
        return left;
    }

    public void setLeft(Left left) {
        this.left = left;
    }

    public Right getRight() {
        return right;
    }

    public void setRight(Right right) {
        this.right = right;
    }

    public String getStatusbar_icon_color() {
        return statusbar_icon_color;
    }

    public void setStatusbar_icon_color(String statusbar_icon_color) {
        this.statusbar_icon_color = statusbar_icon_color;
    }

    public int getInfo_list_type() {
        return info_list_type;
    }

    public void setInfo_list_type(int info_list_type) {
        this.info_list_type = info_list_type;
    }

    /** A copy whose bar settings can be changed without changing the configured module. */
    @Override
    public Module clone() {
        try {
            // super.clone copies every field by reference. The int and String fields need nothing
            // more, since ints are values and Strings cannot change, and cloud and float_entrance
            // stay the same objects as in this module.
            Module copy = (Module) super.clone();
            // The array's own clone gives a new array of the same Strings, so writing
            // copy.getBar_color()[0] no longer writes into this module's array; a null array stays
            // null.
            copy.bar_color = bar_color == null ? null : bar_color.clone();
            // Center, Left and Right have setters, so sharing them would let a change on the copy
            // show up here; copyOf gives each its own deep copy.
            copy.center = copyOf(center);
            copy.left = copyOf(left);
            copy.right = copyOf(right);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Module implements Cloneable, so Object.clone does not throw here; the AssertionError
            // only marks that path as impossible.
            throw new AssertionError(e);
        }
    }

    /**
     * Deep-copies a Serializable object by writing it to a byte array and reading it back, so
     * nested objects such as Right's list of Entrance are copied too. Every object in the graph
     * must be Serializable. One that is not makes writeObject throw NotSerializableException, an
     * IOException, which ends as an AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static <T> T copyOf(T value) {
        if (value == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the stream's buffered data into bytes; calling toByteArray before
            // that could give a truncated stream.
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            // readObject builds a new object of the same runtime class as the value written, so
            // the unchecked cast to T holds.
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
