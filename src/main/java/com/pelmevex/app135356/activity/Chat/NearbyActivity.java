/*
 * Shows a paged list of nearby users to a logged-in user. Each load first gets a location fix from
 * the Baidu LocationClient through LocationHelper, then asks DataPresenter for the page matching
 * the current sex, age and distance filters. Swipe-to-refresh and filter changes restart at page
 * 1, and scrolling idle onto the last item requests the next page, guarded by the loading flag.
 * handleResult appends data, advances page and switches either the adapter footer or the
 * full-screen status view. The main-thread handler, also given to the adapter, reloads on
 * FootView_GET_DATA_AGAIN and swaps in a fresh LocationClient after each successful fix.
 */
package com.pelmevex.app135356.activity.Chat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.DataPresenter;
import com.pelmevex.app135356.activity.Chat.adapter.ChatNearbyAdapter;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.entity.BaiduEntity;
import com.pelmevex.app135356.entity.chat.NearbyEntity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.LocationHelper;
import network.NetworkUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app135356.wedgit.ConfirmDialog;
import com.pelmevex.app135356.wedgit.dialog.nearby.NearbyDialog;
import com.baidu.location.LocationClient;
import com.squareup.okhttp.Request;
import com.wangjing.dbhelper.dao.LoginDao;
import com.wangjing.utilslibrary.LogUtils;

public class NearbyActivity extends BaseActivity {

	@BindView(R.id.tool_bar)
	Toolbar tool_bar;

	@BindView(R.id.rl_finish)
	RelativeLayout rl_finish;

	@BindView(R.id.rl_select)
	RelativeLayout rl_select;

	@BindView(R.id.nearby_recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.swiperefreshlayout_nearby)
	SwipeRefreshLayout swiperefreshlayout;

	//静态全局变量
	public static final int FootView_GET_DATA_AGAIN = 1204;
	/**
	 * Both codes are the what values dispatched in handleMessage, and onDestroy removes any that
	 * are still queued.
	 */
	public static final int RESET_LOACTIONCLIENT = 1205;

	/**
	 * Replaced with a new instance after every successful fix and stopped in onDestroy.
	 */
	private LocationClient locationClient;

	/**
	 * While true, loading and failure go to the full-screen statusView instead of the list footer.
	 * It turns false after the first ret-0 result and back to true when page 1 comes back empty.
	 */
	private boolean firstLoad = true;
	private LinearLayoutManager layoutManager;
	//获取数据对象
	private DataPresenter<NearbyEntity> dataRequest;
	//百度定位
	private LocationHelper locationHelper;

    private ChatNearbyAdapter adapter;
    /**
     * Next page number to request. It starts at 1 and advances after each ret-0 result.
     */
    private int page = 1;

	//主线程Handle
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Reloads without resetting page, so the same next page is asked for again.
			case FootView_GET_DATA_AGAIN:
				loadData();
				adapter.setFooterState(5);
				break;
			case RESET_LOACTIONCLIENT:
				// Stops the used client and creates a new one, so the next startLocation call gets
				// a fresh client. The null check skips this once onDestroy has cleared the field.
				if (locationClient != null) {
					locationClient.stop();
					locationClient = new LocationClient(NearbyActivity.this);
				}
				break;
			default:
				break;
			}
		}
    };

	@Override
	protected void initData() {

	}

	@Override
	protected void initActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_nearby);
		ButterKnife.bind(this);
		setSlidrCanBack();

		tool_bar.setContentInsetsAbsolute(0, 0);

		className = this.getClass().getName();

		// When not logged in, the activity finishes before views, presenter or location client
		// exist. onDestroy's null check on locationClient covers this path.
		if (!LoginDao.getInstance().isLoggedIn()) {
			finish();
		} else {
			initViews();
			// Full-screen loading stays up until stopLoading or handleResult dismisses it.
			statusView.showLoading(true);
			dataRequest = new DataPresenter<>();
			locationHelper = new LocationHelper();
			locationClient = new LocationClient(NearbyActivity.this);
			loadData();
		}
	}

	private void initViews() {
		//设置颜色
		swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		//设置布局
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setSmoothScrollbarEnabled(true);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(layoutManager);
		// The adapter is given the main-thread handler, whose FootView_GET_DATA_AGAIN case reloads
		// the list.
		adapter = new ChatNearbyAdapter(this, handler);
		recyclerView.setAdapter(adapter);

		filterDialog = new NearbyDialog(NearbyActivity.this);
		initListeners();
	}

	private void initListeners(){
		swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				adapter.setFooterState(5);
				// Resetting to page 1 makes handleResult clear the adapter before adding, instead
				// of appending.
				page = 1;
				loadData();
			}
		});

		rl_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Fires when the last adapter item is visible and scrolling has stopped. For
				// example, with 11 items and last visible index 10, 10 + 1 == 11 triggers a load.
				if((layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount())
						&& newState == RecyclerView.SCROLL_STATE_IDLE){
					// loading blocks duplicate requests. It starts true, so no scroll load fires
					// until the first load clears it in stopLoading, onError or onResult.
					if (!loading){
						adapter.setFooterState(5);
						loading = true;
						loadData();
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		rl_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The filter dialog stays closed while a refresh is running, so filters cannot
				// change mid-request.
				if (!swiperefreshlayout.isRefreshing()){
					filterDialog.show();
				}
			}
		});

		filterDialog.setOnFilterChangedListener(new NearbyDialog.OnFilterChangedListener() {
			@Override
			public void onFilterChanged(int sexFilter, int ageFilter, int distanceFilter) {
				NearbyActivity.this.sexFilter = sexFilter;
				NearbyActivity.this.ageFilter = ageFilter;
				NearbyActivity.this.distanceFilter = distanceFilter;
				page = 1;
				// The list is emptied at once and the spinner shown while page 1 is fetched with
				// the new filters.
				swiperefreshlayout.setRefreshing(true);
				adapter.clear();
				loadData();
			}
		});
	}

	//全局变量
	private String className;

	/**
	 * Last fix as decimal strings, sent with every page request.
	 */
	private String longitude;
	private String latitude;
	private NearbyDialog filterDialog;
	private boolean needsRefresh = true;
	/**
	 * All three filters default to 0 and are sent unchanged with each request until the dialog
	 * reports new values.
	 */
	private int sexFilter = 0;
	private int ageFilter = 0;
	private int distanceFilter = 0;

	private boolean loading = true;

	// 弹出定位权限设置
	private void showPermissionDialog() {
		// Confirm opens this app's system details page, built as "package:" followed by the
		// package_name string resource.
		final ConfirmDialog permissionsDialog = new ConfirmDialog(context);
		permissionsDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				permissionsDialog.dismiss();
				Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				mIntent.addCategory(Intent.CATEGORY_DEFAULT);
				mIntent.setData(Uri.parse("package:" + AppUtils.getString(R.string.package_name)));
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				NearbyActivity.this.startActivity(mIntent);
			}
		});

		permissionsDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				permissionsDialog.dismiss();
			}
		});
		permissionsDialog.showInfo("请检查是否打开定位权限", "去设置", "取消");
	}

	// 获取定位
	private void loadData() {
		// When offline, only the spinner and the loading flag are reset, and no dialog is shown.
		if (NetworkUtils.isConnected(this)) {
			locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
				@Override
				public void response(BaiduEntity loc) {
					// A null or Double.MIN_VALUE longitude counts as no fix. With GPS off and no
					// Wi-Fi the GPS/Wi-Fi settings dialog is shown; otherwise the permission
					// dialog is shown.
					if (loc.getLongitude()==null || loc.getLongitude()==Double.MIN_VALUE) {
						if (!isGpsEnabled() && !isWifiConnected(NearbyActivity.this)) {
							showGpsDialog();
						} else {
							showPermissionDialog();
						}
						stopLoading();
						return;
					}

					longitude = loc.getLongitude().toString();
					latitude = loc.getLatitude().toString();

					if (StringUtils.isEmpty(longitude)){
						longitude = "";
					}
					if (StringUtils.isEmpty(latitude)){
						latitude = "";
					}
					// The page request goes out first. The client reset runs later, on the
					// handler's next turn after this callback returns.
					loadNearbyList(longitude, latitude);
					handler.sendEmptyMessage(RESET_LOACTIONCLIENT);
				}
			});
		} else {
			stopLoading();
		}
	}

	private void stopLoading() {
		// Clears the loading flag and the spinner. The status view is dismissed only before the
		// first successful result.
		loading = false;
		if (swiperefreshlayout != null) {
			swiperefreshlayout.setRefreshing(false);
		}
		if (firstLoad) {
			statusView.dismissLoadingView();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode){
			// Request code 124 repeats loadData's location flow when granted. An empty
			// grantResults array, as for a cancelled request, counts as denial and finishes the
			// activity.
			case 124:
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
						@Override
						public void response(BaiduEntity loc) {
							if (loc.getLongitude()==null || loc.getLongitude()==Double.MIN_VALUE) {
								if (!isGpsEnabled() && !isWifiConnected(NearbyActivity.this)) {
									showGpsDialog();
								} else {
									showPermissionDialog();
								}
								stopLoading();
								return;
							}

							longitude = loc.getLongitude().toString();
							latitude = loc.getLatitude().toString();

							if (StringUtils.isEmpty(longitude)){
								longitude = "";
							}
							if (StringUtils.isEmpty(latitude)){
								latitude = "";
							}
							loadNearbyList(longitude, latitude);
							handler.sendEmptyMessage(RESET_LOACTIONCLIENT);
						}
					});
				} else {
					finish();
					Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	private void showGpsDialog() {
		ConfirmDialog confirmDialog2 = createSettingsDialog();
		confirmDialog2.showInfo("请检查是否开启GPS或Wifi", "去设置", "取消");
	}

	private void loadNearbyList(final String longitude, final String latitude) {
	    // onDestroy nulls dataRequest, so it is recreated here if needed.
	    if (dataRequest == null){
            dataRequest = new DataPresenter<>();
        }
		dataRequest.getNearbyList(longitude, latitude, sexFilter, ageFilter, distanceFilter, page, new HttpCallback() {
			@Override
			public void onSuccess(Object response) {
				onResult((NearbyEntity) response);
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				// Logs the request parameters comma-separated under the activity's class name.
				LogUtils.log(className, longitude+","+latitude+","+sexFilter+","+ageFilter+","+distanceFilter+","+page);
				if (firstLoad){
					statusView.showLoading(true);
				}
			}

			@Override
			public void onError(Request request, Exception e, int retCode) {
				// A transport error clears loading. Before the first success it shows the failed
				// view with a tap-to-retry; after that, only footer state 8 is set.
				loading = false;
				if (firstLoad){
					statusView.showFailed(true, retCode);
					statusView.setOnFailedClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadData();
						}
					});
				} else {
					adapter.setFooterState(8);
				}
			}

			// Not an override. onSuccess casts the response to NearbyEntity and forwards it here,
			// which then calls the base onSuccess.
			public void onResult(NearbyEntity positionEntity) {
				super.onSuccess(positionEntity);
				loading = false;
				handleResult(positionEntity);
			}

			@Override
			public void onAfter() {
				super.onAfter();
				// Stops the refresh indicator if it is still spinning; the null check guards a
				// cleared view field.
				if (swiperefreshlayout != null){
					if (swiperefreshlayout.isRefreshing()){
						swiperefreshlayout.setRefreshing(false);
					}
				}
			}
		});
	}

	private void handleResult(NearbyEntity entity) {
		// Only ret 0 counts as success. Any other ret is shown as a failure code, the same way as
		// in onError.
		if (entity.getRet() == 0){
			if (firstLoad) {
				statusView.dismissLoadingView();
				firstLoad = false;
			}
			// Empty first page: page goes from 1 down to 0 and back up to 1, so the empty-view
			// retry asks page 1 again. Empty later page, for example page 3: footer state 7 is set
			// and page becomes 4.
			if (entity.getData().size() == 0) {
				if (page == 1) {
					firstLoad = true;
					statusView.showEmpty(R.mipmap.icon_empty, "附近咋一个人都没有呢");
					page--;
					statusView.setOnEmptyClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							statusView.showLoading(true);
							loadData();
						}
					});
				} else {
					adapter.setFooterState(7);
				}
				page++;
			} else {
				// Page 1 replaces the list and later pages append. Either way page advances and
				// footer state 6 is set.
				if (page == 1){
					adapter.clear();
					adapter.addData(entity.getData());
					page++;
				} else {
					adapter.addData(entity.getData());
					page++;
				}
				adapter.setFooterState(6);
			}
		} else {
			if (firstLoad){
				statusView.showFailed(true, entity.getRet());
				statusView.setOnFailedClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadData();
					}
				});
			} else {
				adapter.setFooterState(8);
			}
		}
	}

	/**
	 * 设置
	 */
	private ConfirmDialog createSettingsDialog() {
		// Confirm opens the general system settings screen.
		final ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.DialogTheme);
		confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
				Intent intent =new  Intent(android.provider.Settings.ACTION_SETTINGS);
				startActivity(intent);
			}
		});
		return confirmDialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Queued reloads or client resets are dropped so none run after teardown.
		handler.removeMessages(FootView_GET_DATA_AGAIN);
		handler.removeMessages(RESET_LOACTIONCLIENT);
		layoutManager = null;
		dataRequest = null;
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = null;
		locationHelper = null;
		filterDialog = null;
	}

	@Override
	public void onBackPressed() {
		// Back always finishes directly.
		finish();
	}

	/**
	 * 判断是否打开wifi
	 */
	private static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// True only when the active network is Wi-Fi. With no active network the result is false.
		if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否打开GPS
	 */
	private boolean isGpsEnabled() {
		LocationManager lm = (LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
		// Only the GPS provider is checked; network-based location does not count.
		return lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
	}
}
