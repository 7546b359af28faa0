/*
 * Builds a detail page for one item picked by index from a list passed in the fragment arguments,
 * showing its localized title and description, photos, PDF and audio lists, credit link, bookmark
 * toggle and comments. onCreateView reads the arguments, picks the item at grid_click_postion,
 * styles the description from the shared text settings, then builds each section from that same
 * item. Bookmark state comes from a server list fetched with RxJava calls whose disposables go
 * into compositeDisposable. Downloads run in the DownloadManager service, which reports back
 * through a broadcast receiver registered in onResume and unregistered in onPause that updates the
 * shared progress dialog. Audio rows share the single MediaPlayer in mp, and
 * currentMusicPlayingPosition marks which row shows the pause icon.
 */
package com.rennonex.android.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;
import com.rennonex.android.TranslationManager;
import com.rennonex.android.activity.Activity_Splash;
import com.rennonex.android.activity.SlidingContent;
import com.rennonex.android.adapters.DefaultListAdapter;
import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.WebServiceError;
import com.rennonex.android.downloads.AppDatabase;
import com.rennonex.android.downloads.DownloadManager;
import com.rennonex.android.downloads.PairC;
import com.rennonex.android.drawer.BaseActivity;
import com.rennonex.android.drawer.SampleListFragment;
import com.rennonex.android.fonts.JustifiedTextView;
import com.rennonex.android.fonts.TextViewJustify;
import com.rennonex.android.fragments.comment.CommentLikeView;
import com.rennonex.android.model.BaseResponse;
import com.rennonex.android.model.CustomerInfo;
import com.rennonex.android.model.IModel;
import com.rennonex.android.model.NewParserGlobal;
import com.rennonex.android.model.NewParserGlobal_Audio;
import com.rennonex.android.model.NewParserGlobal_Pdf;
import com.rennonex.android.model.NewParserGlobal_Photos;
import com.rennonex.android.model.SubmenuCatDDListing;
import com.rennonex.android.api.ApiService;
import com.rennonex.android.reportit.domain.ApiClient;
import com.rennonex.android.utils.Common;
import com.rennonex.android.utils.DemoUtils;
import com.rennonex.android.utils.Logger;
import com.rennonex.android.utils.MyDialogListener;
import com.rennonex.android.utils.PreferenceConnector;
import com.rennonex.android.utils.Utils;
import com.plovtech.csespublic.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Needs a non-null arguments bundle and a host activity that is a SlidingContent, since both are
 * dereferenced or cast without checks. The CommunicationListnerNew callbacks only show or hide the
 * progress dialog.
 */
public class Activity_CompanyDetailPage extends Fragment implements OnClickListener, CommunicationManagerNew.CommunicationListnerNew {

	TextView txt_lay_detail_title;
	TextViewJustify txt_lay_detail_description;
	public TextView txt_title;
	private TextView txt_lay_detail_getcode;
	private View rootView;
	private Context mCon;
	/**
	 * Holds the items from the "list" argument. Every section reads the shown item again by
	 * grid_click_postion instead of keeping one reference.
	 */
	private List<NewParserGlobal> list_NewParserGlobal = new ArrayList<NewParserGlobal>();
	private ImageView img_btn_ictoggle, img_btn_icicon, img_btn_icsetting, btn_add_remove_favourite;

	
	private ListView list_pdf_audio, list_audio;

	private GridView grid_listdialog;
	/**
	 * Both setting positions start at -2, the same default used when reading the preferences, and
	 * -2 means no value was stored.
	 */
	private int grid_click_postion, setting_fontcolor_position = -2, selected_font_position = -2;

	// Custom setting
	private SharedPreferences pSharedPref;
	/**
	 * The editor is rebuilt by each UpdateShared_Setting call and kept here between calls.
	 */
	private SharedPreferences.Editor editor;
	private String setting_fontsize, selected_font;


	/**
	 * Reassigned by the PDF and then the audio section, so when an item has both lists this field
	 * ends up holding the audio adapter, which is the one the player callbacks refresh.
	 */
	private FileAdapter fileAdapter;
	private CustomerInfo customerInfo;

	private RelativeLayout rl_offers_getcode;
	private LinearLayout llCredit;
	private TextView txtCreditBy;
	/**
	 * The item on display, set in onCreateView. The bookmark methods read its ArticleId.
	 */
	private NewParserGlobal currentItem;
	private ImageView ivDownloadDot;
	/**
	 * Replaced with the server's records after each successful fetch and searched by ArticleId to
	 * decide the bookmark icon and whether a tap adds or removes.
	 */
	private List<NewParserGlobal> bookmarkList = new ArrayList<>();
	/**
	 * Its moarItems(n) builds the item list that each DefaultListAdapter receives together with
	 * the photo maps.
	 */
	public DemoUtils demoUtils = new DemoUtils();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with no parent, so the root's own layout_ attributes from the XML do not take
		// effect against the container.
		rootView = inflater.inflate(R.layout.dialog_contactus, null);
		mCon = getActivity();

		btn_add_remove_favourite = rootView.findViewById(R.id.btn_add_remove_favourite);
		img_btn_ictoggle = (ImageView) rootView.findViewById(R.id.img_btn_ictoggle);
		img_btn_icicon = (ImageView) rootView.findViewById(R.id.img_btn_icicon);
		img_btn_icsetting = (ImageView) rootView.findViewById(R.id.img_btn_icsetting);
		txt_title = (TextView) rootView.findViewById(R.id.txt_title);
		img_btn_ictoggle.setOnClickListener(this);
		img_btn_icicon.setOnClickListener(this);
		img_btn_ictoggle.setVisibility(View.VISIBLE);
		img_btn_icicon.setVisibility(View.GONE);
		img_btn_icsetting.setVisibility(View.VISIBLE);
		// The header title is optional, but getArguments() must not be null here or in the rest of
		// this method.
		if (getArguments().containsKey("title"))
			txt_title.setText(getArguments().getString("title").toString());

		img_btn_ictoggle.setImageResource(R.drawable.back_dark);
		// Set after the fragment-level listener above, this one is the listener the toggle keeps,
		// so a tap calls the host's onBackPressed.
		img_btn_ictoggle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();

			}
		});

		// The customer token from here is sent with every bookmark request. A null value makes
		// getBookmarkList return without fetching.
		customerInfo = ((SlidingContent) getActivity()).getCustomerInfo();


		if (getArguments().containsKey("list")) {
			// The cast is unchecked, so the "list" argument must hold NewParserGlobal items.
			// Copying into a new ArrayList gives this fragment its own list object, though the
			// items themselves are the same references.
			List<NewParserGlobal> passedItems = (List<NewParserGlobal>) getArguments().getSerializable("list");
			list_NewParserGlobal = new ArrayList<NewParserGlobal>();
			list_NewParserGlobal.addAll(passedItems);

		}

		// For these five "from" values, the position comes from "gridclick" and must parse as an
		// int. Only the fallback branch wires the settings popup; it reads the position from
		// "gridclick" too when given, else from Activity_CompanySubMenuNew.grid_click_postion.
		if (getArguments().get("from") != null && getArguments().get("from").equals("newsfeed")) {

			// toString() on a missing "gridclick" value throws, and a non-numeric one makes
			// parseInt throw, so callers must pass a numeric string.
			grid_click_postion = Integer.parseInt(getArguments().get("gridclick").toString());
		} else if (getArguments().get("from") != null && getArguments().get("from").equals("booknewsfeed")) {

			grid_click_postion = Integer.parseInt(getArguments().get("gridclick").toString());

		} else if (getArguments().get("from") != null && getArguments().get("from").equals("bookОферти")) {

			grid_click_postion = Integer.parseInt(getArguments().get("gridclick").toString());
		}
		else if (getArguments().get("from") != null && getArguments().get("from").equals("Bannerlist")) {
			grid_click_postion = Integer.parseInt(getArguments().get("gridclick").toString());
		}
		else if (getArguments().get("from") != null && getArguments().get("from").equals("Offers")) {
			grid_click_postion = Integer.parseInt(getArguments().get("gridclick").toString());
		} else {

			// For the five named "from" values the settings icon is still made visible above, but
			// no listener is attached to it here.
			img_btn_icsetting.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View v) {

					SampleListFragment.textSettingsPopup = SampleListFragment.createTextSettingsPopup(getActivity());
					SampleListFragment.textSettingsPopup.showAsDropDown(v, -5, 0);

				}

			});

			// For example, "gridclick" = "4" gives position 4; with no such key, the static
			// position last stored by Activity_CompanySubMenuNew is used.
			grid_click_postion = getArguments().containsKey("gridclick") ? Integer.parseInt(getArguments().get("gridclick").toString())
					: Activity_CompanySubMenuNew.grid_click_postion;
		}

		// ------------------------Start--------------------------
		// -------Shared Setting------------//
		pSharedPref = getActivity().getApplicationContext().getSharedPreferences("MyVariable", Context.MODE_PRIVATE);
		// Reads the text settings the popup writes. The size comes back as a string, defaulting to
		// "15", and the color and font positions come back as ints, defaulting to -2.
		try {
			setting_fontsize = pSharedPref.getString("setting_fontsize", "15");
			setting_fontcolor_position = pSharedPref.getInt("setting_fontcolor", -2);

			selected_font = pSharedPref.getString("setting_font", null);

			selected_font_position = pSharedPref.getInt("setting_fontpath", -2);

			// When both read back as unset, it seeds size "15" and color position 3 and rereads
			// them so the fields match what is stored.
			if (setting_fontsize == null && setting_fontcolor_position == -2) {

				// These calls write through pSharedPref, so the preference handle must be assigned
				// before this block.
				UpdateShared_Setting("15");
				UpdateShared_Setting_FontColor(3);

				setting_fontsize = pSharedPref.getString("setting_fontsize", "15");
				setting_fontcolor_position = pSharedPref.getInt("setting_fontcolor", -2);

			}

		} catch (Exception e) {

			// SharedPreferences getters throw ClassCastException when a key holds another type.
			// This path rewrites both keys with the defaults and rereads them, so the page still
			// renders.
			UpdateShared_Setting("15");
			UpdateShared_Setting_FontColor(3);
			setting_fontsize = pSharedPref.getString("setting_fontsize", "15");
			setting_fontcolor_position = pSharedPref.getInt("setting_fontcolor", -2);
		}
		// Defaults to false and is passed into setText on the description to choose justified
		// layout.
		setting_isJustify = pSharedPref.getBoolean("setting_justify", false);
		Logger.d("CSES", "setting_isJustify Detail page : " + setting_isJustify);

		txt_lay_detail_title = (TextView) rootView.findViewById(R.id.txt_lay_detail_title);
		txt_lay_detail_description = (TextViewJustify) rootView.findViewById(R.id.txt_lay_detail_description);

		list_pdf_audio = (ListView) rootView.findViewById(R.id.list_pdf_audio);
		View view = rootView.findViewById(R.id.view);

		if (list_NewParserGlobal != null && list_NewParserGlobal.size() >= grid_click_postion) {
			// getTitle() must not be null because equals is called on it. Both title variants go
			// to TranslationManager.selectLocalized, and its result is what the header shows.
			if (!list_NewParserGlobal.get(grid_click_postion).getTitle().equals("")) {
				txt_lay_detail_title.setVisibility(View.VISIBLE);
				txt_lay_detail_title.setText(TranslationManager.selectLocalized(list_NewParserGlobal.get(grid_click_postion).getTitle(),
						list_NewParserGlobal.get(grid_click_postion).getTitle2()));
				Logger.d("CSES", "Defualy Font size ::: " + Float.parseFloat(setting_fontsize));
			}

		}
		// The divider view is shown together with the description. Color and size come from the
		// settings read above; for example, "15" parses to 15f, and a non-numeric stored size
		// makes parseFloat throw.
		if (list_NewParserGlobal != null && list_NewParserGlobal.get(grid_click_postion).getContent() != null
				&& !list_NewParserGlobal.get(grid_click_postion).getContent().equals("")) {
			txt_lay_detail_description.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			String selectLocalized = TranslationManager.selectLocalized(list_NewParserGlobal.get(grid_click_postion).getContent(),
					list_NewParserGlobal.get(grid_click_postion).getContent2());
			txt_lay_detail_description.setText(selectLocalized, setting_isJustify);
			SetTextColorToTextView(txt_lay_detail_description, setting_fontcolor_position);

			txt_lay_detail_description.setTextSize(Float.parseFloat(setting_fontsize));
			Logger.d("CSES", "Defualy Font size ::: " + Float.parseFloat(setting_fontsize));
		}

		if (list_NewParserGlobal != null && getArguments().get("from") != null && getArguments().get("from").equals("Offers")
				&& list_NewParserGlobal.get(grid_click_postion).getContent() != null
				&& !list_NewParserGlobal.get(grid_click_postion).getContent().equals("")) {
			txt_lay_detail_description.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			String selectLocalized = TranslationManager.selectLocalized(list_NewParserGlobal.get(grid_click_postion).getContent(),
					list_NewParserGlobal.get(grid_click_postion).getContent2());
			txt_lay_detail_description.setText(selectLocalized, setting_isJustify);
			SetTextColorToTextView(txt_lay_detail_description, setting_fontcolor_position);

			txt_lay_detail_description.setTextSize(Float.parseFloat(setting_fontsize));
			Logger.d("CSES", "Defualy Font size ::: " + Float.parseFloat(setting_fontsize));
		}

		// The font chosen in the text settings, if any.
		setCustomFontTOTextView(txt_lay_detail_description, selected_font);

		try {

			// Runs after setText because Linkify scans the text the view already holds. Any
			// failure is printed so the rest of the page still builds.
			Linkify.addLinks(txt_lay_detail_description, Linkify.WEB_URLS);

		} catch (Exception e) {

			e.printStackTrace();
		}

		try {
			// Only items with an ArticleId can be bookmarked, so only they trigger the bookmark
			// list fetch. Any exception here is printed and the page continues.
			currentItem = list_NewParserGlobal.get(grid_click_postion);
			if (currentItem != null && currentItem.getArticleId() != null) {
				getBookmarkList();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		if (list_NewParserGlobal != null && list_NewParserGlobal.get(grid_click_postion).getPhotos() != null
				&& list_NewParserGlobal.get(grid_click_postion).getPhotos() != null) {

			NewParserGlobal_Photos[] photos = list_NewParserGlobal.get(grid_click_postion).getPhotos();
			// A non-null but empty photo array skips the whole block, including initDownload, so
			// the download dot is set up only for items that have photos.
			if (photos != null && photos.length > 0) {

				List<NewParserGlobal_Photos> array = Arrays.asList(list_NewParserGlobal.get(grid_click_postion).getPhotos());

				if (array != null && !array.isEmpty()) {

					HashMap<String, String> listHash = null;
					ArrayList<HashMap<String, String>> List_Hash = new ArrayList<>();

					// Builds one map per photo with "thumb" and "original" keys for the adapters.
					// Online, both come from server file names.
					for (int i = 0; i < array.size(); i++) {

						listHash = new HashMap<String, String>();

						if (Logger.isConnected(mCon) && !Logger.isAirplaneModeOn(mCon)) {
							listHash.put("thumb", array.get(i).getThumbFileName());
							listHash.put("original", array.get(i).getFileName());
						} else {
							// Offline, a photo with a non-empty thumb name and local path uses the
							// thumb name and the path. Otherwise its file name fills both keys;
							// for example, an empty thumb name gives thumb = original =
							// getFileName().
							String thumbName = array.get(i).getThumbFileName();
							String originalFilePath = array.get(i).getFilePath();
							// if has thumb image then use it else use the big
							// image
							if (thumbName != null && !thumbName.isEmpty() && originalFilePath != null && !originalFilePath.isEmpty()) {
								listHash.put("thumb", array.get(i).getThumbFileName());
								listHash.put("original", array.get(i).getFilePath());
							} else {
								listHash.put("thumb", array.get(i).getFileName());
								listHash.put("original", array.get(i).getFileName());
							}
						}

						List_Hash.add(listHash);
					}

					// SectionType "2" uses the asymmetric grid with at most three columns. For
					// example, 5 photos give 3 columns and 2 photos give 2.
					if (getArguments().getString("SectionType") != null && getArguments().getString("SectionType").equals("2")) {
						AsymmetricGridView listView = (AsymmetricGridView) rootView.findViewById(R.id.as_listView);
						listView.setVisibility(View.VISIBLE);
						DefaultListAdapter adapter =  new DefaultListAdapter(mCon, demoUtils.moarItems(List_Hash.size()), List_Hash);
						if (List_Hash.size() >= 3)
							listView.setRequestedColumnCount(3);
						else
							listView.setRequestedColumnCount(List_Hash.size());

						listView.setAdapter(new com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter(mCon, listView, adapter));
					} else {
						DefaultListAdapter adapter = new DefaultListAdapter(mCon, demoUtils.moarItems(List_Hash.size()), List_Hash);
						// Online, the photos are laid out as a single row, one column per photo,
						// inside the horizontal scroll view. Offline, a separate grid is used and
						// the scroll view is hidden.
						if (Logger.isConnected(mCon)) {

                            rootView.findViewById(R.id.title_horizontalScrollView).setVisibility(View.VISIBLE);
                            grid_listdialog = (GridView) rootView.findViewById(R.id.grid_listdialog);
							grid_listdialog.setVisibility(View.VISIBLE);
                            grid_listdialog.setAdapter(adapter);

                            DisplayMetrics metrics = new DisplayMetrics();
                            // Capture metrics
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                            // Each column is a third of the width from Activity_Splash.width. For
                            // example, a width of 1080 and 5 photos give columns of 360 and a grid
                            // 1800 wide, so three photos fit on screen and the rest scroll.
                            int colWidth = Activity_Splash.width(mCon) / 3;
                            int totalWidth = colWidth * List_Hash.size();

                            // Set them
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                            grid_listdialog.setLayoutParams(params);
                            grid_listdialog.setColumnWidth(colWidth);
                            grid_listdialog.setHorizontalSpacing(3);
                            grid_listdialog.setNumColumns(List_Hash.size());

                            Logger.d("CSES", "Dorvik, list size ::: " + List_Hash.size());

                        } else {

                            rootView.findViewById(R.id.title_horizontalScrollView).setVisibility(View.GONE);
                            grid_listdialog = (GridView) rootView.findViewById(R.id.grid_listdialog_offline);
                            grid_listdialog.setVisibility(View.VISIBLE);
                            grid_listdialog.setAdapter(adapter);
                        }
					}

				}
				// Called after the grid is built. It sets currentId, which the photo download
				// bundle needs before the dot can be tapped.
				initDownload();
			}
		} else {
			// Reached only when getPhotos() is null, and it hides the asymmetric grid that
			// SectionType "2" would otherwise show.
			AsymmetricGridView listView = (AsymmetricGridView) rootView.findViewById(R.id.as_listView);
			listView.setVisibility(View.GONE);
		}

		btn_add_remove_favourite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// actionBookmark decides between add and remove from the last fetched
				// bookmarkList.
				actionBookmark();
			}
		});

		if (list_NewParserGlobal.get(grid_click_postion).getPDFs() != null
				&& list_NewParserGlobal.get(grid_click_postion).getPDFs() != null) {

			// Arrays.asList wraps the array as a fixed-size list. Only a non-empty list reveals
			// the PDF section.
			List<NewParserGlobal_Pdf> listpdf = Arrays.asList(list_NewParserGlobal.get(grid_click_postion).getPDFs());
			if (listpdf != null && !listpdf.isEmpty()) {
				rootView.findViewById(R.id.view_list).setVisibility(View.VISIBLE);
				fileAdapter = new FileAdapter(mCon, listpdf, null);
				list_pdf_audio.setAdapter(fileAdapter);

			}

		}

		// Audio List
		if (list_NewParserGlobal.get(grid_click_postion).getAudio() != null
				&& list_NewParserGlobal.get(grid_click_postion).getAudio() != null) {

			List<NewParserGlobal_Audio> listaudio = Arrays.asList(list_NewParserGlobal.get(grid_click_postion).getAudio());
			if (listaudio != null && !listaudio.isEmpty()) {
				rootView.findViewById(R.id.view_list_audio).setVisibility(View.VISIBLE);
				// The pdf argument is null here, which makes the adapter count and draw audio
				// rows.
				fileAdapter = new FileAdapter(mCon, null, listaudio);
				list_audio = (ListView) rootView.findViewById(R.id.list_audio);
				list_audio.setVisibility(View.VISIBLE);
				list_audio.setAdapter(fileAdapter);
			}

		}

		// region Credits
		if (!TextUtils.isEmpty(list_NewParserGlobal.get(grid_click_postion).getCreditId())
				&& !TextUtils.isEmpty(list_NewParserGlobal.get(grid_click_postion).getCreditTitle())) {
			// The credit line appears only when both the credit id and title are non-empty, and it
			// reads "title - company".
			llCredit = rootView.findViewById(R.id.llCredit);
			llCredit.setVisibility(View.VISIBLE);

			txtCreditBy = rootView.findViewById(R.id.txtCreditBy);
			txtCreditBy.setText(list_NewParserGlobal.get(grid_click_postion).getCreditTitle() + " - "
					+ list_NewParserGlobal.get(grid_click_postion).getCreditCompany());

			txtCreditBy.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The URL is read at tap time from the current item and opened by whatever app
					// handles ACTION_VIEW for it.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(list_NewParserGlobal.get(grid_click_postion).getCreditURL()));
					getActivity().startActivity(browserIntent);
				}
			});
		} // endregion

		// Comments and likes load only when a connection is present and airplane mode is off.
		if (Logger.isConnected(getActivity()) && !Logger.isAirplaneModeOn(getActivity())) {
			checkForLikeAndComment();
		}

		return rootView;
	}

	/**
	 * Runs after every successful bookmark fetch. The button becomes visible only here, so it
	 * stays hidden until the first fetch succeeds. The icon is filled when any record's ArticleId
	 * equals the current one by contentEquals, and empty otherwise.
	 */
	private void checkForArticleBookmark() {

		if (currentItem != null && currentItem.getArticleId() != null) {
			btn_add_remove_favourite.setVisibility(View.VISIBLE);
		}

		NewParserGlobal object = null;
		if (currentItem != null && currentItem.getArticleId() != null && bookmarkList != null && !bookmarkList.isEmpty()) {

			for (int i = 0; i < bookmarkList.size(); i++) {
				if (currentItem.getArticleId().contentEquals(bookmarkList.get(i).getArticleId())) {
					object = bookmarkList.get(i);
					break;
				}
			}

		}

		if (object != null) {
			btn_add_remove_favourite.setImageResource(R.drawable.ic_bookmakr_custom);
		} else {
			btn_add_remove_favourite.setImageResource(R.drawable.ic_bookmakr_custom_empty);
		}

	}

	/**
	 * Defaults to the add method and switches to remove only when the current article is already
	 * in bookmarkList. For example, with an empty list, or before the first fetch, a tap always
	 * sends an add.
	 */
	private void actionBookmark() {

		String method = "m-articles-add-bookmark";
		if (currentItem != null && bookmarkList != null && !bookmarkList.isEmpty()) {

			NewParserGlobal removeItem = null;
			for (int i = 0; i < bookmarkList.size(); i++) {
				if (currentItem.getArticleId().contentEquals(bookmarkList.get(i).getArticleId())) {
					removeItem = bookmarkList.get(i);
					break;
				}
			}

			if (removeItem != null) {
				method = "m-articles-remove-bookmark";
			}
		}

		addToBookmark(method);
	}

	/**
	 * With no stored "PROVEAM_PROFILE" value, the user gets the login prompt and no request is
	 * sent. Otherwise the request runs on the io scheduler and its result is delivered on the main
	 * thread.
	 */
	private void addToBookmark(String method) {
		String PROVEAM_PROFILE = PreferenceConnector.readString(mCon, "PROVEAM_PROFILE", "");
		if (PROVEAM_PROFILE.isEmpty()) {
			openNextScreenWithLoginValidation();
		} else {

			ShowProgress();
			ApiService apiService = ApiClient.Companion.getClient(requireContext()).create(ApiService.class);
			// callbacks: onSubscribe receives the disposable, onError the error, onSuccess the response
			apiService.submitArticleAction(
					method,
					currentItem.getArticleId(),
					customerInfo.getToken(),
					Utils.getDeviceToken(requireActivity())
			).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse>() {
				@Override
				public void onSubscribe(@NonNull Disposable d) {
					// Registered in compositeDisposable, which is cleared in onDestroyView, so no
					// callback touches a destroyed view.
					compositeDisposable.add(d);
				}

				@Override
				public void onError(@NonNull Throwable e) {
					DismissProgress();
					e.printStackTrace();
				}

				@Override
				public void onSuccess(@NonNull BaseResponse bookmarkResponse) {
					DismissProgress();
					// After the server message is shown, the local broadcast lets other screens
					// listening for "action.bookmark.update" refresh. Refetching the list then
					// updates this page's icon.
					Utils.showToast(requireContext(), bookmarkResponse.getMessage());
					Intent intent = new Intent("action.bookmark.update");
					LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
					getBookmarkList();
				}
			});
		}
	}

	/**
	 * Does nothing without a current item or customer info, when detached from a context, or when
	 * offline.
	 */
	private void getBookmarkList() {
		if (currentItem == null || customerInfo == null) {
			return;
		}

		if (getContext() != null) {

			if (Logger.isConnected(getContext()) && !Logger.isAirplaneModeOn(getContext())) {

				ShowProgress();

				ApiService apiService = ApiClient.Companion.getClient(requireContext()).create(ApiService.class);
				apiService.fetchSubmenuCategories(
						"m-articles-bookmark-my-list",
						customerInfo.getToken(),
						Utils.getDeviceToken(requireActivity())
				).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<SubmenuCatDDListing>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						compositeDisposable.add(d);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						e.printStackTrace();
						DismissProgress();
					}

					@Override
					public void onSuccess(@NonNull SubmenuCatDDListing catDDListing) {
						DismissProgress();

						// A null record list keeps the previous bookmarkList, but the icon is
						// still re-evaluated against it.
						if (catDDListing.getRecords() != null) {
							bookmarkList.clear();
							for (NewParserGlobal listDatum : catDDListing.getRecords()) {
								bookmarkList.add(listDatum);
							}
						}

						checkForArticleBookmark();
					}
				});
			}
		}

	}

	private String strDeviceToken;

	/**
	 * Caches the token from Logger.getDeviceToken after the first non-empty result, and an empty
	 * result is fetched again on the next call.
	 */
	private String getDeviceToken() {
		if (TextUtils.isEmpty(strDeviceToken)) {
			strDeviceToken = Logger.getDeviceToken(getActivity());
			return strDeviceToken;
		} else
			return strDeviceToken;
	}

	// Asks the user to log in before using the bookmark feature
	private void openNextScreenWithLoginValidation() {
		// Pressing OK closes the shared Logger dialog and asks the host SlidingContent to show its
		// login view.
		Logger.makeText(mCon, mCon.getResources().getString(R.string.strLoginValidation), new MyDialogListener() {

			@Override
			public void onQRCodeScanSelected() {

			}

			@Override
			public void onOkSelected(String result) {
				try {
					Logger.dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

				((SlidingContent) mCon).updateLoginToBottomView();
			}

			@Override
			public void onCancelSelected(String result) {
			}
		});
	}

	/**
	 * An empty path leaves the view's typeface unchanged. Otherwise the font is loaded from the
	 * file at that path.
	 */
	private void setCustomFontTOTextView(TextView txtvw, String fullPath) {

		if (TextUtils.isEmpty(fullPath)) return;
		Typeface custfnts;

		custfnts = Typeface.createFromFile(fullPath);

		if (txtvw == null)
			return;

		txtvw.setTypeface(custfnts);

	}

	// Update Shared Preference
	public void UpdateShared_Setting(String setting) {

		editor = pSharedPref.edit();
		editor.remove("setting_fontsize").commit();
		editor.putString("setting_fontsize", setting);
		editor.commit();
		setting_fontsize = pSharedPref.getString("setting_fontsize", "15");
		Logger.d("CSES", "Update font size : " + setting_fontsize);

	}

	/**
	 * Same steps as the size update, for the color position. For example, calling it with 3 stores
	 * 3 and sets setting_fontcolor_position to 3.
	 */
	public void UpdateShared_Setting_FontColor(int position) {

		editor = pSharedPref.edit();
		editor.remove("setting_fontcolor").commit();
		editor.putInt("setting_fontcolor", position);
		editor.commit();
		setting_fontcolor_position = pSharedPref.getInt("setting_fontcolor", -2);
		Logger.d("CSES", "  : Font color : " + setting_fontcolor_position);

	}

	/**
	 * A single dialog is created lazily and reused. DownloadStatusReceiver updates it only when it
	 * exists.
	 */
	public void ShowProgress() {

		// Reusing the dialog resets its message to "Loading Content...", replacing any download
		// count shown earlier.
		if (pd != null) {
			pd.setMessage("Loading Content...");
			pd.show();
		} else {
			pd = new ProgressDialog(mCon, R.style.ProgressDialog);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setMessage("Loading Content...");
			pd.show();
		}

	}

	public void DismissProgress() {
		// Dismisses only a dialog that is showing, so extra calls from overlapping requests do
		// nothing.
		if (pd != null && pd.isShowing())
			pd.dismiss();
	}

	private DownloadStatusReceiver dataUpdateReceiver;
	private ProgressDialog pd;
	/**
	 * Rows of the download menu, refilled by initDownload. In the code shown it holds the photos
	 * entry or nothing.
	 */
	private List<String> mListDownload = new ArrayList<String>();
	private Intent downloadIntent;

	boolean setting_isJustify;
	/**
	 * Stays null until checkForLikeAndComment creates the comment view. updateLikeAndComment
	 * depends on that having happened.
	 */
	private CommentLikeView fragment;
	private ProgressBar progressBar, progress_getcode;
	private String itemID, itemKey;
	private LinearLayout ll_comment_like_container;

	/**
	 * The album title and id travel with the photo URLs so the download result can be tied to this
	 * album. The id is currentId in text form.
	 */
	private void initPhotoDownload(NewParserGlobal_Photos[] photos) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("download_urls", photos);
		// use to get download complete info of the album title.
		bundle.putString("download_album_title", list_NewParserGlobal.get(grid_click_postion).getTitle());
		// use to get download complete info of the album id.
		bundle.putString("download_album_id", String.valueOf(currentId));
		initDownloadManager(bundle);
	}

	/**
	 * PDF and audio downloads carry only the URL array, with no album information.
	 */
	private void initPdfDownload(NewParserGlobal_Pdf[] urls) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("download_urls", urls);
		initDownloadManager(bundle);
	}

	private void initAudioDownload(NewParserGlobal_Audio[] urls) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("download_urls", urls);
		initDownloadManager(bundle);
	}

	/**
	 * Online, it shows the progress dialog and starts the app's DownloadManager service with the
	 * bundle, and progress returns through DownloadStatusReceiver. Offline, it shows the
	 * no-internet dialog instead.
	 */
	public void initDownloadManager(Bundle bundle) {
		if (Logger.isConnected(getActivity()) && !Logger.isAirplaneModeOn(getActivity())) {
			ShowProgress();

			downloadIntent = new Intent(getActivity(), DownloadManager.class);
			downloadIntent.putExtras(bundle);
			getActivity().startService(downloadIntent);
		} else {
			Logger.makeText(getActivity(), getString(R.string.no_internet), new MyDialogListener() {

				@Override
				public void onQRCodeScanSelected() {

				}

				@Override
				public void onOkSelected(String result) {
					try {
						Logger.dialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onCancelSelected(String result) {
				}
			});
		}

	}

	/**
	 * Numeric id of the shown item, from ArticleId, else PAlbumId. It is used for the stored-photo
	 * lookup and the photo download bundle.
	 */
	private int currentId;
	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	/**
	 * The dot appears when the item has any photo, audio or PDF array. A tap opens the menu only
	 * if the "pref_video_download" preference, true by default, is on.
	 */
	private void initDownload() {
		ivDownloadDot = (ImageView) rootView.findViewById(R.id.ivDownloadDot);
		if (list_NewParserGlobal != null) {

			final NewParserGlobal_Photos[] photos = list_NewParserGlobal.get(grid_click_postion).getPhotos();
			final NewParserGlobal_Audio[] audio = list_NewParserGlobal.get(grid_click_postion).getAudio();
			final NewParserGlobal_Pdf[] pdfs = list_NewParserGlobal.get(grid_click_postion).getPDFs();

			if (photos != null || audio != null || pdfs != null) {
				ivDownloadDot.setVisibility(View.VISIBLE);
				ivDownloadDot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						if (PreferenceConnector.readBoolean(mCon, "pref_video_download", true)) {
							showDowloadOptions(photos);
						} else {
							Logger.makeText(mCon, "Please enable download and play option from settings.");
						}

					}
				});

				mListDownload.clear();
				if (photos != null && photos.length > 0) {
					mListDownload.add(getString(R.string.donwload_photos));
				}

			}
		}

		AppDatabase appDatabase = AppDatabase.getInstance(mCon);

		// parseInt throws on a non-numeric id. When both ids are empty, currentId keeps its
		// previous value, initially 0.
		if (!TextUtils.isEmpty(list_NewParserGlobal.get(grid_click_postion).getArticleId())) {
			currentId = Integer.parseInt(list_NewParserGlobal.get(grid_click_postion).getArticleId());
		} else if (!TextUtils.isEmpty(list_NewParserGlobal.get(grid_click_postion).getPAlbumId())) {
			currentId = Integer.parseInt(list_NewParserGlobal.get(grid_click_postion).getPAlbumId());
			Logger.d("zorbu", "zorbu articalid is empty so taken PAlbumId");
		}

		// If the local database already has photos for this album, the dot becomes INVISIBLE,
		// which keeps its space in the layout.
		List<?> storedPhotos = appDatabase.mediaDao().getAllPhotosByAlbumId(currentId);
		if (storedPhotos != null && storedPhotos.size() > 0) {
			ivDownloadDot.setVisibility(View.INVISIBLE);

			Logger.d("zorbu", "zorbu media downloeded >> AlbumID : " + currentId + " , totalphotos : " + storedPhotos.size());

		} else {
			Logger.d("zorbu", "zorbu media not downloded >> AlbumID : " + currentId);
		}

	}

	/**
	 * Any row tap starts the photo download for the array captured when the dot's listener was
	 * made. The button's label comes from TranslationManager.getWordById and only closes the
	 * dialog.
	 */
	private void showDowloadOptions(final NewParserGlobal_Photos[] photos) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.option_menu);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		final Button btn_optionmenu = (Button) dialog.findViewById(R.id.btn_optionmenu);
		final ListView listDialog = (ListView) dialog.findViewById(R.id.list_optionmenu);

		OptionmenuAdapter adapteroptionmenu = new OptionmenuAdapter(getActivity(), mListDownload);
		listDialog.setAdapter(adapteroptionmenu);

		listDialog.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				initPhotoDownload(photos);

				dialog.dismiss();
			}
		});
		btn_optionmenu.setText(TranslationManager.getWordById("138"));
		btn_optionmenu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	@Override
	public void onClick(View v) {

		// Only the toggle's id is handled. It toggles the host drawer and flips the shared
		// smplFrag.isDrawerOpen flag, and the nav_drawer icon is set when the flag goes from open
		// to closed.
		int v_id = v.getId();

		Bundle bundle = new Bundle();

		if (v_id == R.id.img_btn_ictoggle) {
			((BaseActivity) getActivity()).toggle();

			if (((BaseActivity) getActivity()).smplFrag.isDrawerOpen) {

				((BaseActivity) getActivity()).smplFrag.isDrawerOpen = false;
				img_btn_ictoggle.setImageResource(R.drawable.nav_drawer);
			} else {
				((BaseActivity) getActivity()).smplFrag.isDrawerOpen = true;
			}

		}

	}

	@Override
	public void OnNotConnected_TryAgainClicked() {

	}

	@Override
	public void OnServerError_TryAgainClicked() {

	}

	@Override
	public void onStartLoading() {
		// The network callbacks only drive the shared progress dialog, and the retry callbacks do
		// nothing.
		ShowProgress();

	}

	@Override
	public void onSuccess(IModel baseResponse, int moduleCode) {
		DismissProgress();

	}

	@Override
	public void onFail(WebServiceError webServiceError) {
		DismissProgress();

	}

	/**
	 * Pauses playback if a player is playing when the fragment goes away, then releases the player.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pausing first is harmless when nothing plays, since pause checks isPlaying.
		// releasePlayer then frees the player and clears mp.
		pause();
		releasePlayer();
	}

	@Override
	public void onDestroyView() {

		// Cleared before super so pending callbacks are dropped with the view; cleared, not disposed,
		// so that the view made anew when the page comes back can make its requests.
		compositeDisposable.clear();
		super.onDestroyView();
	}

	/**
	 * The receiver instance is made once and registered again on each resume, paired with the
	 * unregister in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (dataUpdateReceiver == null) {
			dataUpdateReceiver = new DownloadStatusReceiver();
		}
		IntentFilter intentFilter = new IntentFilter("com.rennonex.android.downloads.downloadmanager.download");
		// Android 13 and later take an export flag. RECEIVER_NOT_EXPORTED keeps other apps from
		// delivering this action to the receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(dataUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(dataUpdateReceiver, intentFilter);
		}
		Logger.d("CSES", "Download broadcast register");
	}

	@Override
	public void onPause() {
		super.onPause();

		// Unregistering on every pause prevents a second registration of the same receiver on the
		// next resume.
		if (dataUpdateReceiver != null) {
			getActivity().unregisterReceiver(dataUpdateReceiver);
		}
		Logger.d("CSES", "Download broadcast unregister");

	}

	// Adapter for option menu
	public class OptionmenuAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;
		private List<String> listData;

		public OptionmenuAdapter(Context context, List<String> listData) {

			this.listData = listData;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return listData.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * Rows are recycled through convertView, and the holder stored as its tag avoids repeated
		 * findViewById calls.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.option_menu_item, null);
				holder = new ViewHolder();
				holder.txt_optionmenu = (TextView) convertView.findViewById(R.id.txt_optionmenu);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.txt_optionmenu.setText(listData.get(position));

			return convertView;
		}

		public class ViewHolder {
			TextView txt_optionmenu;
		}
	}

	// Adapter for the PDF and audio lists, with audio play and pause handling
	public class FileAdapter extends BaseAdapter {
		private Context mCon;
		private List<NewParserGlobal_Pdf> list_pdf;
		private List<NewParserGlobal_Audio> list_audio;
		private LayoutInflater inflater;

		/**
		 * Exactly one list is expected to be non-null: the PDF list if given, otherwise the audio
		 * list. getCount dereferences the audio list when the PDF list is null.
		 */
		public FileAdapter(Context con, List<NewParserGlobal_Pdf> list_pdf, List<NewParserGlobal_Audio> list_audio) {

			mCon = con;
			this.list_pdf = list_pdf;
			this.list_audio = list_audio;
			inflater = (LayoutInflater) mCon.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {

			if (list_pdf != null) {
				return list_pdf.size();
			} else {
				return list_audio.size();
			}
		}

		@Override
		public Object getItem(int pos) {

			// Returns the position itself, not the file object, and getItemId does the same.
			return pos;
		}

		@Override
		public long getItemId(int pos) {

			return pos;
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row, and its holder is captured by that row's click
			// listener, so icon changes from a tap apply to that row only.
			final Holder holder = new Holder();
			View view = inflater.inflate(R.layout.single_list_file, null);

			holder.img_list_file = (ImageView) view.findViewById(R.id.img_list_file);
			holder.img_list_file_type = (ImageView) view.findViewById(R.id.img_list_file_type);
			holder.txt_list_file = (TextView) view.findViewById(R.id.txt_list_file);

			if (list_pdf != null) {

				final NewParserGlobal_Pdf pdf = list_pdf.get(pos);

				holder.img_list_file.setImageDrawable(mCon.getResources().getDrawable(R.drawable.right_dark));

				holder.img_list_file_type.setImageDrawable(mCon.getResources().getDrawable(R.drawable.pdf));

				holder.txt_list_file.setText(pdf.getTitle());

				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// check if the file already exists
						PairC checkPdfFileExist = ((SlidingContent) getActivity()).checkPdfFileExist(pdf.getTitle());
						// The host's lookup reports whether the file exists in first and gives its
						// path in second. A stored PDF opens directly. Otherwise it is downloaded
						// if the preference allows, and DownloadStatusReceiver opens it when the
						// PDF broadcast arrives.
						if (checkPdfFileExist != null && checkPdfFileExist.first == true) {

							Common.viewPdf(new File(checkPdfFileExist.second), pdf.getTitle(), mCon);

						} else {
							NewParserGlobal_Pdf[] urls = new NewParserGlobal_Pdf[] { pdf };

							if (PreferenceConnector.readBoolean(mCon, "pref_video_download", true)) {
								initPdfDownload(urls);
							} else {
								Logger.makeText(mCon, "Please enable download and play option from settings.");
							}

						}

					}
				});

			} else {

				final NewParserGlobal_Audio audio = list_audio.get(pos);

				holder.img_list_file.setImageDrawable(mCon.getResources().getDrawable(android.R.drawable.ic_media_play));

				holder.img_list_file_type.setImageDrawable(mCon.getResources().getDrawable(R.drawable.mp3));

				holder.txt_list_file.setText(audio.getTitle());
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						PairC checkAudioFileExist = ((SlidingContent) getActivity()).checkAudioFileExist(audio.getTitle());
						if (checkAudioFileExist != null && checkAudioFileExist.first == true) {
							// A stored file plays from its local path. A tap on the row that owns
							// the player toggles between pause and resume.
							if (mp == null) {
								currentMusicPlayingPosition = pos;
								holder.img_list_file.setImageDrawable(mCon.getResources().getDrawable(android.R.drawable.ic_media_pause));
								play(getActivity(), checkAudioFileExist.second);
							} else if (mp != null && currentMusicPlayingPosition == pos) {
								if (mp.isPlaying()) {
									pause();
									holder.img_list_file.setImageDrawable(mCon.getResources().getDrawable(android.R.drawable.ic_media_play));
								} else {
									play();
									holder.img_list_file.setImageDrawable(mCon.getResources().getDrawable(android.R.drawable.ic_media_pause));
								}
							}

						} else {
							NewParserGlobal_Audio[] urls = new NewParserGlobal_Audio[] { audio };

							// The file downloads in the background if the preference allows, while
							// playback streams from getFileName() at the same time.
							if (PreferenceConnector.readBoolean(mCon, "pref_video_download", true)) {
								initAudioDownload(urls);
							}

							if (mp == null) {
								currentMusicPlayingPosition = pos;
								holder.img_list_file.setImageDrawable(mCon.getResources().getDrawable(android.R.drawable.ic_media_pause));
								play(getActivity(), audio.getFileName());
							} else if (mp != null && currentMusicPlayingPosition == pos) {
								if (mp.isPlaying()) {
									pause();
									holder.img_list_file.setImageDrawable(mCon.getResources().getDrawable(android.R.drawable.ic_media_play));
								} else {
									play();
									holder.img_list_file.setImageDrawable(mCon.getResources().getDrawable(android.R.drawable.ic_media_pause));
								}
							} else {
								mp.stop();
								mp.reset();
								currentMusicPlayingPosition = pos;
								holder.img_list_file.setImageDrawable(mCon.getResources().getDrawable(android.R.drawable.ic_media_pause));
								play(getActivity(), audio.getFileName());
							}

						}

					}
				});

			}

			// For audio rows, the final icon depends on shared state: the pause icon appears on
			// the row at currentMusicPlayingPosition whenever a player exists, playing or paused,
			// and every other row shows play.
			if (list_audio != null) {
				if (mp != null && list_audio != null && currentMusicPlayingPosition == pos) {
					holder.img_list_file.setImageDrawable(mCon.getResources().getDrawable(android.R.drawable.ic_media_pause));
				} else {
					holder.img_list_file.setImageDrawable(mCon.getResources().getDrawable(android.R.drawable.ic_media_play));
				}
			}

			return view;
		}

		public class Holder {
			TextView txt_list_file;
			ImageView img_list_file, img_list_file_type;

		}

	}

	public class DownloadStatusReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.d("CSES", "Download broadcast receive");
			if (intent != null) {
				Bundle bundle = intent.getExtras();

				// The broadcast must carry these extras. A missing bundle or download type makes
				// the calls below throw.
				String strDownloadType = bundle.getString("info_downloadtype");
				int currentDownloadPosition = bundle.getInt("info_current_download_pos");
				int totalDownloads = bundle.getInt("info_total_download");
				String fileDownloaded = bundle.getString("info_download_filepath");

				if (strDownloadType.equals(DownloadManager.DownloadType.PDF.toString())) {
					final File docFile = new File(fileDownloaded);
					if (docFile.exists())
						Common.viewPdf(docFile, docFile.getName(), mCon);
				} else if (strDownloadType.equals(DownloadManager.DownloadType.PHOTO.toString())) {
					// Photo progress is zero-based. For example, position 2 of 5 shows
					// "Downloading 3 out of 5".
					if (pd != null) {
						pd.setProgress(currentDownloadPosition);
						pd.setMax(totalDownloads);
						pd.setMessage("Downloading " + (currentDownloadPosition + 1) + " out of " + totalDownloads);
					}

				}
				// The last item, position 4 of 5 for example, closes the dialog whatever the
				// download type.
				if (currentDownloadPosition + 1 == totalDownloads) {
					DismissProgress();
				}

				Logger.d("DownloadStatus :", "strDownloadType : " + strDownloadType + "  , currentDownloadPosition : " + currentDownloadPosition
						+ "  , totalDownloads : " + totalDownloads + "  , fileDownloaded : " + fileDownloaded);
			}

		}
	}

	public void updateLikeAndComment() {
		// Works only after checkForLikeAndComment has created the comment view; before that,
		// fragment is null.
		fragment.getCommentAndLikesAfterLogin();
	}

	/**
	 * Runs only when the "DoAllowLikesAndComments" argument is true. The key is the first
	 * non-empty id in the order ArticleId, PAlbumId, VAlbumId, and the CommentLikeView built from
	 * it is added to the page's container.
	 */
	private void checkForLikeAndComment() {
		if (getArguments() != null && getArguments().getBoolean("DoAllowLikesAndComments")) {
			if (!TextUtils.isEmpty(list_NewParserGlobal.get(grid_click_postion).getArticleId())) {
				itemKey = "ArticleId";
				itemID = list_NewParserGlobal.get(grid_click_postion).getArticleId();
			} else if (!TextUtils.isEmpty(list_NewParserGlobal.get(grid_click_postion).getPAlbumId())) {
				itemKey = "PAlbumId";
				itemID = list_NewParserGlobal.get(grid_click_postion).getPAlbumId();
			} else if (!TextUtils.isEmpty(list_NewParserGlobal.get(grid_click_postion).getVAlbumId())) {
				itemKey = "VAlbumId";
				itemID = list_NewParserGlobal.get(grid_click_postion).getVAlbumId();
			}
			if (itemKey != null && !itemKey.isEmpty() && itemID != null && !itemID.isEmpty()) {
				ll_comment_like_container = (LinearLayout) rootView.findViewById(R.id.ll_comment_like_container);
				fragment = new CommentLikeView(getActivity(), itemKey, itemID, 4);
				fragment.loadCommentsAndLikes();
				ll_comment_like_container.addView(fragment);
			}

		}
	}

	/**
	 * One player is shared by all audio rows. FileAdapter reads it to decide each row's icon.
	 */
	private MediaPlayer mp;

	/**
	 * Each call releases any earlier player and stores a new one in mp. Preparation runs
	 * asynchronously; a failure while setting up or preparing releases the player and refreshes
	 * the list.
	 */
	public void play(Context con, String url) {
		try {
			Logger.d("CSES", "Player url  : " + url);
			// Releasing first means at most one player exists at a time.
			releasePlayer();
			mp = new MediaPlayer();
			mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer player, int what, int extra) {
					// A stream that cannot be read fails here, after prepareAsync: the player goes,
					// so the row shows play again and the next tap starts afresh.
					Logger.d("CSES", "Player error : " + what + ", " + extra);
					player.release();
					if (mp == player) {
						mp = null;
					}
					fileAdapter.notifyDataSetChanged();
					return true;
				}
			});

			mp.setDataSource(url);
			mp.prepareAsync();

			mp.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// Redraws the rows after a track finishes, so their icons follow the player's
					// state.
					fileAdapter.notifyDataSetChanged();

				}
			});

			mp.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {

					// Closes the progress dialog that an audio download may have opened, and
					// redraws the rows once playback starts.
					DismissProgress();
					mp.start();
					fileAdapter.notifyDataSetChanged();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			releasePlayer();
			fileAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Resumes the existing player, and does nothing when there is none.
	 */
	public void play() {

		if (mp != null) {
			mp.start();
		}

	}

	public void pause() {

		if (mp != null && mp.isPlaying()) {
			mp.pause();
		}
	}

	/**
	 * Releases the player, if any, so that the next play creates a new one.
	 */
	private void releasePlayer() {
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

	/**
	 * Row whose track mp holds. It starts at 0 and is set on each new play.
	 */
	private int currentMusicPlayingPosition;

	/**
	 * JustifiedTextView overload, which applies the font through setFont instead of setTypeface.
	 */
	private void setCustomFontTOTextView(JustifiedTextView txtvw, String fullPath) {

		if (TextUtils.isEmpty(fullPath)) return;
		Typeface custfnts;

		custfnts = Typeface.createFromFile(fullPath);

		if (txtvw == null)
			return;

		txtvw.setFont(custfnts);
	}

	/**
	 * Positions 0 to 7 map to color1 to color8. For example, the seeded default 3 gives color4,
	 * and any other value, such as the unset -2, leaves the current color.
	 */
	private void SetTextColorToTextView(TextView txtvw, int position) {

		if (position == 0)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color1));

		if (position == 1)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color2));

		if (position == 2)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color3));

		if (position == 3)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color4));

		if (position == 4)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color5));

		if (position == 5)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color6));

		if (position == 6)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color7));

		if (position == 7)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color8));

	}

	/**
	 * JustifiedTextView overload with the same 0 to 7 mapping. Other positions also change
	 * nothing.
	 */
	private void SetTextColorToTextView(JustifiedTextView txtvw, int position) {

		if (position == 0)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color1));

		if (position == 1)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color2));

		if (position == 2)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color3));

		if (position == 3)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color4));

		if (position == 4)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color5));

		if (position == 5)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color6));

		if (position == 6)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color7));

		if (position == 7)
			txtvw.setTextColor(getActivity().getResources().getColor(R.color.color8));

	}

}
