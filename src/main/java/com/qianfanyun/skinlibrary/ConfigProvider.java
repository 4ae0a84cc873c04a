/*
 * Loads the site config once per process. The copy bundled in assets is always parsed and kept as
 * the old config. A config.json in the app's files directory, when present and readable, becomes
 * the current config instead. Both copies pass through read, which decodes a stream as UTF-8, and
 * parse, which maps the JSON onto the nested setting classes below and gives a default Config for
 * empty text. The nested classes start most object and list fields with a default, so getter
 * chains such as the modules lookup work on a config that leaves those keys out.
 */
package com.qianfanyun.skinlibrary;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The site's look-and-feel config. The package ships one in its assets (the old config); a newer
 * one saved in the app's files replaces it once present.
 */
public class ConfigProvider {

    public static final String CONFIG_FILE = "config.json";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ConfigProvider instance;

    private final Config oldConfig;
    private final Config config;

    private ConfigProvider(Context context) {
        oldConfig = parse(getJson(context.getAssets(), CONFIG_FILE));
        File saved = new File(context.getFilesDir(), CONFIG_FILE);
        Config savedConfig = null;
        // A saved file that cannot be read or parsed leaves savedConfig null, so the asset config
        // is used.
        if (saved.exists()) {
            try {
                savedConfig = parse(read(new FileInputStream(saved)));
            } catch (IOException | JSONException ignored) {
            }
        }
        // Both fields hold the same object when no saved config is used.
        config = savedConfig != null ? savedConfig : oldConfig;
    }

    /**
     * synchronized so that concurrent first calls build only one instance. The application context
     * is kept, so the singleton holds no activity.
     */
    public static synchronized ConfigProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigProvider(context.getApplicationContext());
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /** The configured module of the type, or null when there is none. */
    public Module getModuleByType(String type) {
        // The first match wins when several modules share a type. type must not be null, since
        // equals is called on it.
        for (Module module : config.getLayout_setting().getModules()) {
            if (type.equals(module.getType())) {
                return module;
            }
        }
        return null;
    }

    public Config getOldConfig() {
        return oldConfig;
    }

    /**
     * The text of an asset file, or "" when it is missing.
     */
    public static String getJson(AssetManager assets, String fileName) {
        try {
            // read closes the asset stream.
            return read(assets.open(fileName));
        } catch (IOException e) {
            return "";
        }
    }

    private static String read(InputStream in) throws IOException {
        // try-with-resources closes the stream even when a read throws.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are gathered first and decoded once, so a multi-byte character split
            // across two chunks decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static Config parse(String json) {
        // A null parse result also gives a default Config, so callers never get null.
        Config parsed = json == null || json.isEmpty() ? null : JSON.parseObject(json, Config.class);
        return parsed != null ? parsed : new Config();
    }

    public static class Config {

        /**
         * The defaults stay when the JSON has no such key, since the parser sets only the fields
         * it finds; getModuleByType depends on this.
         */
        private BaseSetting base_setting = new BaseSetting();
        private OtherSetting other_setting = new OtherSetting();
        private LayoutSetting layout_setting = new LayoutSetting();

        public BaseSetting getBase_setting() {
            return base_setting;
        }

        public void setBase_setting(BaseSetting base_setting) {
            this.base_setting = base_setting;
        }

        public OtherSetting getOther_setting() {
            return other_setting;
        }

        public void setOther_setting(OtherSetting other_setting) {
            this.other_setting = other_setting;
        }

        public LayoutSetting getLayout_setting() {
            return layout_setting;
        }

        public void setLayout_setting(LayoutSetting layout_setting) {
            this.layout_setting = layout_setting;
        }
    }

    public static class LayoutSetting {

        /**
         * Empty by default, so getModuleByType returns null for a config without modules.
         */
        private List<Module> modules = new ArrayList<>();

        public List<Module> getModules() {
            return modules;
        }

        public void setModules(List<Module> modules) {
            this.modules = modules;
        }
    }

    public static class BaseSetting {

        private String app_start_ad_logo_bottom;
        /**
         * Used when the config gives no main colour.
         */
        private String color_main = "#0072FF";
        private String pai_name = "";
        /**
         * Has no default, so it is null when the config has no login section.
         */
        private Login login;
        private AppGuideImg app_guide_img = new AppGuideImg();

        public String getApp_start_ad_logo_bottom() {
            return app_start_ad_logo_bottom;
        }

        public void setApp_start_ad_logo_bottom(String app_start_ad_logo_bottom) {
            this.app_start_ad_logo_bottom = app_start_ad_logo_bottom;
        }

        public String getColor_main() {
            return color_main;
        }

        public void setColor_main(String color_main) {
            this.color_main = color_main;
        }

        public String getPai_name() {
            return pai_name;
        }

        public void setPai_name(String pai_name) {
            this.pai_name = pai_name;
        }

        public Login getLogin() {
            return login;
        }

        public void setLogin(Login login) {
            this.login = login;
        }

        public AppGuideImg getApp_guide_img() {
            return app_guide_img;
        }

        public void setApp_guide_img(AppGuideImg app_guide_img) {
            this.app_guide_img = app_guide_img;
        }
    }

    public static class AppGuideImg {

        /**
         * An empty array, not null, when the config lists no guide images.
         */
        private String[] start_guide_normal = new String[0];

        public String[] getStart_guide_normal() {
            return start_guide_normal;
        }

        public void setStart_guide_normal(String[] start_guide_normal) {
            this.start_guide_normal = start_guide_normal;
        }
    }

    public static class OtherSetting {

        /**
         * 0 when the config does not set it.
         */
        private int font_size_flag;
        private GlobalIcon global_icon = new GlobalIcon();
        private Copywriting copywriting = new Copywriting();

        public int getFont_size_flag() {
            return font_size_flag;
        }

        public void setFont_size_flag(int font_size_flag) {
            this.font_size_flag = font_size_flag;
        }

        public GlobalIcon getGlobal_icon() {
            return global_icon;
        }

        public void setGlobal_icon(GlobalIcon global_icon) {
            this.global_icon = global_icon;
        }

        public Copywriting getCopywriting() {
            return copywriting;
        }

        public void setCopywriting(Copywriting copywriting) {
            this.copywriting = copywriting;
        }
    }

    public static class GlobalIcon {

        private Chat chat = new Chat();

        public Chat getChat() {
            return chat;
        }

        public void setChat(Chat chat) {
            this.chat = chat;
        }
    }

    public static class Chat {

        private int say_hi;

        public int getSay_hi() {
            return say_hi;
        }

        public void setSay_hi(int say_hi) {
            this.say_hi = say_hi;
        }
    }

    public static class Copywriting {

        private String service_provision_content;

        public String getService_provision_content() {
            return service_provision_content;
        }

        public void setService_provision_content(String service_provision_content) {
            this.service_provision_content = service_provision_content;
        }
    }
}
