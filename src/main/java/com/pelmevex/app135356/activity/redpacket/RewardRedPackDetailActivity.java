/*
 * Shows the detail screen of a received red packet, built from an EnvelopeDetail passed in the
 * launching intent under "data". init binds every view and picks one of three header layouts:
 * story banner, plain cover or custom cover. It then fills texts and visibility for the expired,
 * empty-award, coupon and cash cases, and loads the cover and logo with Glide. A MoveGroupView
 * drives the header, and its state listener fades the cover against the story banner and starts or
 * stops the banner loop. navToActivity is the entry point; it parks an optional listener in a
 * static field, which onDestroy fires once with an empty string and then clears.
 */
package com.pelmevex.app135356.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.RedPacketListActivity;
import com.pelmevex.app135356.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app135356.activity.coupon.CouponDesActivity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.wedgit.AlignedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qfui.banner.indicator.NormalIndicator;
import com.qfui.banner.view.BannerViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

import blur.BlurTransform;
import session.UserSession;

public class RewardRedPackDetailActivity extends BaseActivity implements View.OnClickListener, CustomAdapt {
    /**
     * Screen width in pixels, read once in init. Every header, banner and margin size below is a
     * fraction of it, so it must be set before adjustBannerLayout runs.
     */
    public int screenWidth = 0;
    public EnvelopeDetail envelopeDetail;

    public RelativeLayout topLayout, brandNameLayout, bodyLayout, topBodyLayout, historyLayout;
    public TextView storyDescText, awardDescText, brandDescText, brandNameText, packetNameText, otherJiangliText, replyJiangliText, moneyText, expireText, storyTitleText;
    public AlignedImageView bgImage;
    public ImageView backImage, loggerImage, shareImage, brandNameImage, blueImage;
    public MoveGroupView moveGroupView;
    public TextView awardNameMiddleText;
    public BannerViewPager bannerViewPager;
    public NormalIndicator indicator;
    public LinearLayout bottomBodyLayout;
    public LinearLayout redCouponLayout;
    public TextView redCouponPriceText, redCouponNameText, redCouponDesText;
    public LinearLayout goToAccountLayout;

    /**
     * Static so navToActivity can hand the listener over without putting it in the intent. It is
     * shared by all instances, so a later launch replaces an earlier listener, and the onDestroy
     * of whichever instance ends first consumes it.
     */
    public static GetDataListener<String> dataListener;

    /**
     * Only hides the loading view shown at the start of init; all content on this screen comes
     * from the intent extra.
     */
    private void getData() {
        mLoadingView.dismissLoadingView();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward_red_pack_detail);
        setSlideBack();
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        screenWidth = DensityUtils.getScreenWidth(ActivityUtils.getTopActivity());
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        goToAccountLayout = (LinearLayout) findViewById(R.id.tv_go_to_account);
        shareImage = (ImageView) findViewById(R.id.iv_share);
        brandNameImage = (ImageView) findViewById(R.id.iv_brand_name);
        storyTitleText = (TextView) findViewById(R.id.tv_story_title);
        bodyLayout = (RelativeLayout) findViewById(R.id.ll_body);
        bottomBodyLayout = (LinearLayout) findViewById(R.id.ll_bottom_body);
        backImage = (ImageView) findViewById(R.id.iv_back);
        bgImage = (AlignedImageView) findViewById(R.id.iv_pic_bg);
        loggerImage = (ImageView) findViewById(R.id.iv_logger);
        blueImage = (ImageView) findViewById(R.id.iv_pic_blue);
        moveGroupView = (MoveGroupView) findViewById(R.id.move_group_view);
        topBodyLayout = (RelativeLayout) findViewById(R.id.rl_top_body);
        historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
        brandNameLayout = (RelativeLayout) findViewById(R.id.rl_brand_name);
        brandDescText = (TextView) findViewById(R.id.tv_brand_desc);
        storyDescText = (TextView) findViewById(R.id.tv_story_desc);
        awardDescText = (TextView) findViewById(R.id.tv_award_desc);
        brandNameText = (TextView) findViewById(R.id.tv_brand_name);
        packetNameText = (TextView) findViewById(R.id.tv_packet_name);
        awardNameMiddleText = (TextView) findViewById(R.id.tv_award_name_middle);
        otherJiangliText = (TextView) findViewById(R.id.tv_other_jiangli);
        replyJiangliText = (TextView) findViewById(R.id.tv_reply_jiangli);
        expireText = (TextView) findViewById(R.id.tv_expire);
        goToAccountLayout = (LinearLayout) findViewById(R.id.tv_go_to_account);
        moneyText = (TextView) findViewById(R.id.tv_money);
        bannerViewPager = (BannerViewPager) findViewById(R.id.banner);
        indicator = (NormalIndicator) findViewById(R.id.indicator_item_headline);
        // init dereferences envelopeDetail without a null check, so the launcher must always put
        // an EnvelopeDetail under "data", as navToActivity does.
        envelopeDetail = (EnvelopeDetail) getIntent().getSerializableExtra("data");
        redCouponLayout = (LinearLayout) findViewById(R.id.ll_red_coupon);
        redCouponPriceText = (TextView) findViewById(R.id.tv_price_red_coupon);
        redCouponNameText = (TextView) findViewById(R.id.tv_name_red_coupon);
        redCouponDesText = (TextView) findViewById(R.id.tv_des_red_coupon);
        awardNameMiddleText.getPaint().setFakeBoldText(true);

        // The cover starts fully opaque. Only the story-banner branch below drops it to 0, which
        // matches what the listener's onMove produces at 0: cover hidden, banner fully visible.
        bgImage.setAlpha(1f);
        // There are three header layouts. When story items are present, the header is 0.75 of the
        // screen width tall, e.g. 810px on a 1080px screen. Otherwise custom_cover 0 gives a plain
        // cover 0.45 tall (486px) with a negative offset, and any other custom_cover gives a 0.45
        // cover with no offset. Each case passes different arguments to moveGroupView.setup.
        if (envelopeDetail.getStory_items() != null && envelopeDetail.getStory_items().size() > 0) {
            moveGroupView.setup(bodyLayout, 2, 0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
            lp.height = (int) (screenWidth * 0.75);
            topBodyLayout.setLayoutParams(lp);
            brandNameImage.setVisibility(View.VISIBLE);
            adjustBannerLayout();
            // Hiding the brand bar, dimming the bottom to 0.5 and starting the loop repeat what
            // the listener's open() does, so the header starts in its open state.
            brandNameLayout.setVisibility(View.GONE);
            bottomBodyLayout.setAlpha(0.5f);
            bannerViewPager.startLoop();
            bgImage.setAlpha(0f);
            // Tapping the dimmed bottom body while the header is open closes it; through the
            // listener, that restores full alpha and stops the banner loop.
            bottomBodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moveGroupView.isOpen()) {
                        moveGroupView.close();
                    }
                }
            });
        } else {
            brandNameImage.setVisibility(View.GONE);
            if (envelopeDetail.getCustom_cover() == 0) {
                brandNameLayout.setVisibility(View.GONE);
                // The offset is minus 30% of the screen width, e.g. -324 on a 1080px screen. The
                // width is read again here through ActivityUtils.holder rather than taken from
                // screenWidth.
                moveGroupView.setup(bodyLayout, 0, -(int) (DensityUtils.getScreenWidth(ActivityUtils.holder.getActivity()) * 0.3));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                lp.height = (int) (screenWidth * 0.45);
                topBodyLayout.setLayoutParams(lp);
            } else {
                moveGroupView.setup(bodyLayout, 1, 0);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                lp.height = (int) (screenWidth * 0.45);
                topBodyLayout.setLayoutParams(lp);
            }
        }


        // When the award is a coupon, this text is overwritten further down with the coupon's
        // expire text.
        if (StringUtils.isEmpty(envelopeDetail.getAward_desc())) {
            awardDescText.setVisibility(View.GONE);
        } else {
            awardDescText.setVisibility(View.VISIBLE);
            awardDescText.setText(envelopeDetail.getAward_desc());
        }


        // The logo is shown when either a coupon store icon or a brand logo exists, and the store
        // icon wins when both do. The else branch is reached only when the store icon is missing,
        // so the outer test guarantees a non-empty brand logo there. Both images load with 3dp
        // rounded corners.
        boolean noStoreIconFlag = envelopeDetail.getAward_coupon() == null || TextUtils.isEmpty(envelopeDetail.getAward_coupon().getStore_icon());
        if (!StringUtils.isEmpty(envelopeDetail.getBrand_logo()) || !noStoreIconFlag) {
            loggerImage.setVisibility(View.VISIBLE);
            if (envelopeDetail.getAward_coupon() != null && !TextUtils.isEmpty(envelopeDetail.getAward_coupon().getStore_icon())) {
                Glide.with(mContext).load(envelopeDetail.getAward_coupon().getStore_icon() + "").apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 3), 0))).into(loggerImage);
            } else {
                Glide.with(mContext).load(envelopeDetail.getBrand_logo() + "").apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 3), 0))).into(loggerImage);
            }
        } else loggerImage.setVisibility(View.GONE);

        //如果为空就不显示
        if (StringUtils.isEmpty(envelopeDetail.getStory_desc())) {
            storyDescText.setVisibility(View.INVISIBLE);
        } else {
            storyDescText.setVisibility(View.VISIBLE);
            storyDescText.setText(envelopeDetail.getStory_desc());
        }

        //如果brand_name为空就显示应用名称
        if (StringUtils.isEmpty(envelopeDetail.getBrand_name())) {
            brandNameText.setText(getResources().getString(R.string.app_name));
        } else {
            brandNameText.setText(envelopeDetail.getBrand_name());
        }
        if (StringUtils.isEmpty(envelopeDetail.getStory_title())) {
            storyTitleText.setVisibility(View.GONE);
        } else {
            storyTitleText.setVisibility(View.VISIBLE);
            storyTitleText.setText(envelopeDetail.getStory_title());
        }

        // With a coupon, its remark and name fill brandDescText and packetNameText. Without one,
        // packetName and brand_desc are used, in that crossed order.
        if (envelopeDetail.getAward_coupon() != null) {
            brandDescText.setText(envelopeDetail.getAward_coupon().getRemark());
        } else {
            brandDescText.setText(envelopeDetail.getPacketName());
        }
        if (envelopeDetail.getAward_coupon() != null) {
            packetNameText.setText(envelopeDetail.getAward_coupon().getName());
        } else {
            packetNameText.setText(envelopeDetail.getBrand_desc());
        }

        packetNameText.getPaint().setFakeBoldText(true);

        //过期状态时显示过期文案和跳转红包记录入口
        if (envelopeDetail.getStatus() == 7) {
            moneyText.setVisibility(View.GONE);
            otherJiangliText.setVisibility(View.GONE);
            redCouponLayout.setVisibility(View.GONE);
            goToAccountLayout.setVisibility(View.GONE);
            expireText.setVisibility(View.VISIBLE);
            expireText.setMovementMethod(LinkMovementMethod.getInstance());
            expireText.setText(new SpanUtils()
                    .append("该红包已过期。如已领取，\n可在“")
                    .append("红包记录").setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Opens the red packet record list with type 0, the same target the
                            // account button uses when there is no coupon. It is launched from
                            // whatever activity is on top.
                            Intent intent = new Intent(RewardRedPackDetailActivity.contextOf(RewardRedPackDetailActivity.this), RedPacketListActivity.class);
                            intent.putExtra("type", 0);
                            ActivityUtils.getTopActivity().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Draws the link in a fixed blue with no underline, replacing the
                            // default link look.
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#507DAF"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append("”中查看。").create());


        } else {
            // A non-empty empty-award notice overrides every award display and the account button,
            // leaving only the notice in expireText.
            if (!StringUtils.isEmpty(envelopeDetail.getAward_empty_notice())) {
                moneyText.setVisibility(View.GONE);
                awardNameMiddleText.setVisibility(View.GONE);
                otherJiangliText.setVisibility(View.GONE);
                redCouponLayout.setVisibility(View.GONE);
                goToAccountLayout.setVisibility(View.GONE);
                expireText.setVisibility(View.VISIBLE);
                expireText.setText(envelopeDetail.getAward_empty_notice());
            } else {
                expireText.setVisibility(View.GONE);
                goToAccountLayout.setVisibility(View.VISIBLE);

                //当红包为红包券
                if (envelopeDetail.getAward_coupon() != null) {
                    // For a coupon award, the coupon block replaces the cash amount. The type
                    // number picks a fixed label, and types outside 1 to 4 get an empty label.
                    redCouponLayout.setVisibility(View.VISIBLE);
                    moneyText.setVisibility(View.GONE);
                    otherJiangliText.setVisibility(View.GONE);
                    redCouponPriceText.setText(envelopeDetail.getAward_coupon().getCash());
                    switch (envelopeDetail.getAward_coupon().getType()) {
                        case 1:
                            //实物核销券
                            redCouponNameText.setText("实物核销券");
                            break;
                        case 2:
                            //现金核销券
                            redCouponNameText.setText("现金核销券");
                            break;
                        case 3:
                            //福利券
                            redCouponNameText.setText("福利券");
                            break;
                        case 4:
                            //商城券
                            redCouponNameText.setText("商城券");
                            break;
                        default:
                            redCouponNameText.setText("");
                            break;
                    }
                    redCouponDesText.setText(envelopeDetail.getAward_coupon().getRemark());

                    // Forces this text visible with the coupon's expire text, replacing any
                    // award_desc set earlier.
                    awardDescText.setVisibility(View.VISIBLE);
                    awardDescText.setText(envelopeDetail.getAward_coupon().getExpire_text());
                } else {

                    //当红包为有金额的红包时
                    redCouponLayout.setVisibility(View.GONE);
                    // For a cash award, each of the amount, the sub-name and the middle name is
                    // shown only when its own text is non-empty.
                    if (StringUtils.isEmpty(envelopeDetail.getAward_name())) {
                        moneyText.setVisibility(View.GONE);
                    } else {
                        moneyText.setVisibility(View.VISIBLE);
                        //关键字变小
                        SpanUtils spanUtils = new SpanUtils().append(envelopeDetail.getAward_name());
                        spanUtils.isBold = true;
                        spanUtils = spanUtils.append(envelopeDetail.getAward_name_unit());
                        spanUtils.fontSize = 13;
                        spanUtils.fontSizeIsDp = true;
                        moneyText.setText(spanUtils.create());
                    }


                    if (StringUtils.isEmpty(envelopeDetail.getAward_sub_name())) {
                        otherJiangliText.setVisibility(View.GONE);
                    } else {
                        otherJiangliText.setVisibility(View.VISIBLE);
                        otherJiangliText.setText(envelopeDetail.getAward_sub_name());
                    }

                    if (!StringUtils.isEmpty(envelopeDetail.getAward_name_middle())) {
                        awardNameMiddleText.setVisibility(View.VISIBLE);
                        awardNameMiddleText.setText(envelopeDetail.getAward_name_middle());
                    } else {
                        awardNameMiddleText.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The footer line is shown only when foot text exists.
        if (!StringUtils.isEmpty(envelopeDetail.getFoot())) {
            replyJiangliText.setVisibility(View.VISIBLE);
            replyJiangliText.setText(envelopeDetail.getFoot());
        } else {
            replyJiangliText.setVisibility(View.GONE);
        }

        //历史记录
        if (!StringUtils.isEmpty(envelopeDetail.getLink())) historyLayout.setVisibility(View.VISIBLE);
        else historyLayout.setVisibility(View.GONE);

        // Ties the MoveGroupView drag to the header. onMove applies v to the cover and brand bar
        // alpha and 1-v to the banner and indicator, so at v=0.3 the cover is 0.3 opaque and the
        // banner 0.7. close() shows the brand bar, restores the bottom and stops the loop; open()
        // reverses all three. onMoveStart lifts the bottom to full alpha while a drag runs.
        moveGroupView.setViewStateListener(new MoveGroupView.ViewStateListener() {
            @Override
            public void close() {
                brandNameLayout.setVisibility(View.VISIBLE);
                bottomBodyLayout.setAlpha(1f);
                bannerViewPager.stopLoop();
            }

            @Override
            public void open() {
                brandNameLayout.setVisibility(View.GONE);
                bottomBodyLayout.setAlpha(0.5f);
                bannerViewPager.startLoop();
            }

            @Override
            public void onMove(float v) {
                bgImage.setAlpha(v);
                bannerViewPager.setAlpha(1f - v);
                indicator.setAlpha(1f - v);
                brandNameLayout.setAlpha(v);
            }

            @Override
            public void onMoveStart() {
                bottomBodyLayout.setAlpha(1f);
            }
        });
        // The cover is loaded as a raw Bitmap. When it arrives, it is set with MATRIX scale and
        // bottom alignment on the AlignedImageView.
        Glide.with(mContext).asBitmap().load(envelopeDetail.getCover())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bgImage.setImageBitmap(resource);
                        bgImage.setScaleType(ImageView.ScaleType.MATRIX);
                        bgImage.setAlignType(AlignedImageView.AlignType.BOTTOM);
                    }
                });

        //事件监听
        shareImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        goToAccountLayout.setOnClickListener(this);
        brandNameLayout.setOnClickListener(this);

        //历史界面跳转事件
        historyLayout.setOnClickListener(this);


        // Runs last, so the loading view is dismissed only after every view has been bound.
        getData();
    }

    /**
     * Lays out the story banner; init calls it only when story_items is non-empty, which get(0)
     * below relies on. For story_type 2 the banner fills the header, the indicator sits 17.7% of
     * the width up (191px on 1080), and the story text sits 5.6% up (60px) without a link or 10%
     * (108px) with one. For story_type 1 the banner is a band 19% down (205px) and 34.6% tall
     * (373px) over a blurred copy of the first item. Other types keep the XML layout.
     */
    public final void adjustBannerLayout() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerViewPager.getLayoutParams();
        if (envelopeDetail.getStory_type() == 2) {
            lp.topMargin = 0;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bannerViewPager.setLayoutParams(lp);
            RelativeLayout.LayoutParams mylp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            mylp.bottomMargin = (int) (screenWidth * 0.177f);
            indicator.setLayoutParams(mylp);

            RelativeLayout.LayoutParams myStoryText = (RelativeLayout.LayoutParams) storyDescText.getLayoutParams();
            if (StringUtils.isEmpty(envelopeDetail.getLink())) {
                myStoryText.bottomMargin = (int) (screenWidth * 0.056f);
            } else
                myStoryText.bottomMargin = (int) (screenWidth * 0.1f);
            storyDescText.setLayoutParams(myStoryText);
        }

        if (envelopeDetail.getStory_type() == 1) {
            RelativeLayout.LayoutParams mylp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            mylp.bottomMargin = (int) (screenWidth * 0.177f);
            indicator.setLayoutParams(mylp);
            lp.topMargin = (int) (screenWidth * 0.19f);
            lp.height = (int) (screenWidth * 0.346f);
            bannerViewPager.setLayoutParams(lp);
            Glide.with(mContext).load(envelopeDetail.getStory_items().get(0).url).apply(RequestOptions.bitmapTransform(new BlurTransform(25, 8))).into(blueImage);
            RelativeLayout.LayoutParams myStoryText = (RelativeLayout.LayoutParams) storyDescText.getLayoutParams();
            myStoryText.bottomMargin = (int) (screenWidth * 0.1f);
            storyDescText.setLayoutParams(myStoryText);
        }

        // The offscreen limit equals the item count, so every page stays built. Each page's image
        // is loaded by position in bindHistoryItem, and the indicator shows only when there is
        // more than one item.
        bannerViewPager.setOffscreenPageLimit(envelopeDetail.getStory_items().size());
        bannerViewPager
                .setup(((BaseActivity) mContext).getLifecycle(), envelopeDetail.getStory_items(),
                        R.layout.red_packet_history_item,
                        (view, item, position) -> {
                            bindHistoryItem(view, item, position);
                        })
                .setIndicator(indicator);

        if (envelopeDetail.getStory_items().size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the image at index position of story_items rather than from item, so position must be
     * a valid index into that list.
     */
    public final void bindHistoryItem(@NonNull View view, EnvelopeDetail.MyImage item, int position) {
        ImageView bannerImg = view.findViewById(R.id.iv_pic);
        Glide.with(mContext).load(envelopeDetail.getStory_items().get(position).url).into(bannerImg);
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Static accessor that lets the ClickableSpan in init reach the enclosing activity's mContext.
     */
    public static Context contextOf(RewardRedPackDetailActivity act) {
        return act.mContext;
    }


    /**
     * Puts the detail into the intent under "data", which init reads back, and stores the listener
     * in the static field before starting the screen.
     */
    public static void navToActivity(Context context, EnvelopeDetail envelopeDetail, @Nullable GetDataListener<String> getDataListener) {
        Intent intent = new Intent(context, RewardRedPackDetailActivity.class);
        intent.putExtra("data", envelopeDetail);
        dataListener = getDataListener;
        context.startActivity(intent);
    }


    /**
     * One handler serves the five views registered in init. iv_share opens the wallet detail, or
     * the login screen when nobody is logged in. rl_brand_name opens the header. rl_history opens
     * the envelope link and is clickable only when a link exists, since its layout is GONE
     * otherwise. tv_go_to_account opens the coupon detail by user coupon id, or the record list
     * with type 0.
     */
    @Override
    public void onClick(View v) {
        Intent intent_h = null;
        switch (v.getId()) {
            case R.id.iv_share:
                //跳转钱包
                if (!UserSession.getInstance().isLogin()) {
                    intent_h = new Intent(mContext, LoginActivity.class);
                } else {
                    intent_h = new Intent(mContext, MyWalletDetailActivity.class);
                }
                mContext.startActivity(intent_h);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_brand_name:
                moveGroupView.open();
                break;
            case R.id.rl_history:
                //跳入h5界面
                AppUtils.openLink(mContext, envelopeDetail.getLink(), true);
                break;
            case R.id.tv_go_to_account:
                //跳转券详情或红包记录
                if (envelopeDetail.getAward_coupon() != null) {
                    Intent intent = new Intent(mContext, CouponDesActivity.class);
                    intent.putExtra("coupon_id", envelopeDetail.getAward_coupon().getUser_coupon_id());
                    ActivityUtils.getTopActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, RedPacketListActivity.class);
                    intent.putExtra("type", 0);
                    ActivityUtils.getTopActivity().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataListener != null) {
            dataListener.getData("");
            dataListener = null;
        }
    }
}
