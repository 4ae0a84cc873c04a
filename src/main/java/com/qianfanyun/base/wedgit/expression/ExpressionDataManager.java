package com.qianfanyun.base.wedgit.expression;

import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.wangjing.utilslibrary.ActivityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The expression packs saved on the device: each folder under files/expression is a
 * classification and each image in it the expression [s:N], N being the file's name.
 */
public class ExpressionDataManager {

    /**
     * Paths that start with this are files on the device; others are read as resources or urls.
     */
    public static final String LOCAL_PATH_PREFIX = "/";

    private static final ExpressionDataManager INSTANCE = new ExpressionDataManager();

    private final List<ExpressionClassification> classifications = new ArrayList<>();

    public static ExpressionDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        classifications.clear();
        File root = new File(ActivityUtils.getAppContext().getFilesDir(), "expression");
        File[] folders = root.listFiles();
        if (folders == null) {
            return;
        }
        Arrays.sort(folders);
        for (File folder : folders) {
            File[] images = folder.listFiles();
            if (!folder.isDirectory() || images == null) {
                continue;
            }
            Arrays.sort(images);
            ExpressionClassification classification = new ExpressionClassification();
            classification.name = folder.getName();
            for (File image : images) {
                String fileName = image.getName();
                int dot = fileName.lastIndexOf('.');
                EveryExpression expression = new EveryExpression();
                expression.setName("[s:" + (dot > 0 ? fileName.substring(0, dot) : fileName) + "]");
                expression.setLocalSmilePath(image.getAbsolutePath());
                classification.allExpression.add(expression);
            }
            classifications.add(classification);
        }
    }

    public synchronized List<ExpressionClassification> getClassifications() {
        return new ArrayList<>(classifications);
    }
}
