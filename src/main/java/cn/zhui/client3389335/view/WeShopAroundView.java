/*
 * Drives a paged list of nearby shops with a category dialog and a search box. setData stores the
 * activity and starts the shared fetchTask on a new background thread. onFetchFinished then
 * returns to the UI thread through the handler, keeps the first non-empty category list and hands
 * the result to AroundLoadResultTask. Paging state, the loading flag, the keyword, the selected
 * category and the last result are held here. Static accessors expose them to the tasks and
 * listeners that receive this view. Scrolling reaches AroundScrollListener through adapterConfig.
 */
package cn.zhui.client3389335.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.ActionDispatcher;
import unnamed.AroundFetchTask;
import unnamed.AroundItemClickListener;
import unnamed.AroundListResult;
import unnamed.AroundLoadResultTask;
import unnamed.AroundScrollListener;
import unnamed.AroundShopAdapter;
import unnamed.CategoryAdapter;
import unnamed.CategoryItem;
import unnamed.CategoryItemClickListener;
import unnamed.CommentAdapterConfig;
import unnamed.DismissDialogListener;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;

/**
 * Nearby shops, 10 a page, nearest first: a category picker, a search box and the shop list.
 */
public class WeShopAroundView extends LinearLayout {
	/** Where the device is, from its last known location. */
	public static class Place {
		public String name;
		public double latitude;
		public double longitude;

		/** The device's place now; null when it knows none. */
		public static Place current(Context context) {
			// Providers are tried GPS first, then network, and the first non-null last-known fix
			// wins. No fresh fix is requested, so the result can be stale, and null comes back
			// when neither provider has one.
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					Place place = new Place();
					place.latitude = location.getLatitude();
					place.longitude = location.getLongitude();
					// The name is just the coordinates joined by a comma, e.g. latitude 31.2 and
					// longitude 121.5 give "31.2,121.5".
					place.name = place.latitude + "," + place.longitude;
					return place;
				}
			}
			return null;
		}
	}

	/**
	 * Static, so every instance shares it; it holds the dialog most recently shown by any of them,
	 * and getCategoryDialog needs no view.
	 */
	private static Dialog categoryDialog;
	public InputMethodManager inputMethodManager;
	private BaseActivity activity;
	/** A page is loading; read as both refreshing and loading. */
	private boolean loading;
	private CategoryItem selectedCategory;
	private String keyword = "";
	/**
	 * Paging starts on page 1 of 1 and is kept here between loads.
	 */
	private int currentPage = 1;
	private int totalPages = 1;
	/**
	 * Starts at -1, below any real list position.
	 */
	private int lastFirstVisible = -1;
	private AroundListResult searchResult;
	private final ArrayList shops = new ArrayList();
	/**
	 * Final and filled in place; each new CategoryAdapter is given this same list, so it sees what
	 * onFetchFinished adds.
	 */
	private final ArrayList categories = new ArrayList();
	private AroundShopAdapter adapter;
	/**
	 * One fetch runnable is reused for every load, and getFetchTask hands out that same instance.
	 */
	private final AroundFetchTask fetchTask = new AroundFetchTask(this);
	/**
	 * Created on the thread that constructs the view, normally the UI thread, so posts from the
	 * fetch thread run there.
	 */
	private final Handler handler = new Handler();
	private final ListView shopList;
	private final EditText searchEdit;
	private final View hintView;
	private final TextView categoryText;
	/**
	 * Set as the list's scroll listener: it passes a null Runnable to its superclass and forwards
	 * each scroll position to AroundScrollListener.
	 */
	private final CommentAdapterConfig adapterConfig = new CommentAdapterConfig(null) {
		private final AroundScrollListener listener = new AroundScrollListener(WeShopAroundView.this);

		@Override
		public void onScroll(AbsListView view, int first, int visible, int total) {
			listener.onScroll(first, visible, total);
		}
	};

	public WeShopAroundView(Context context) {
		super(context);
		// Inflates straight into this layout, so the findViewById calls below find the children at
		// once.
		LayoutInflater.from(context).inflate(R.layout.around_view, this);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		shopList = (ListView) findViewById(R.id.around_list);
		searchEdit = (EditText) findViewById(R.id.around_search);
		hintView = findViewById(R.id.around_search_hint);
		categoryText = (TextView) findViewById(R.id.around_category);
		shopList.setOnItemClickListener(new AroundItemClickListener(this));
		shopList.setOnScrollListener(adapterConfig);
		searchEdit.setOnClickListener(new SearchBoxClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		categoryText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showCategories();
			}
		});
	}

	/** Loads the first page of shops near the device. */
	public void setData(BaseActivity activity) {
		this.activity = activity;
		// The fetch runs off the UI thread; activity must be set first because getLocation passes
		// it to Place.current as the context.
		new Thread(fetchTask).start();
	}

	/** The category dialog: picking one reloads the list of that category. */
	void showCategories() {
		// A fresh ListView and CategoryAdapter are built each time the dialog opens, over the same
		// categories list.
		ListView list = new ListView(getContext());
		list.setAdapter(new CategoryAdapter(this, activity, categories));
		list.setOnItemClickListener(new CategoryItemClickListener(this));
		categoryDialog = new AlertDialog.Builder(activity).setTitle(R.string.around_category).setView(list)
				.setNegativeButton(2131165222, new DismissDialogListener(this)).show();
	}

	public static Dialog getCategoryDialog() {
		return categoryDialog;
	}

	/** Called on the worker thread after a fetch: shows the result on the UI thread. */
	public static void onFetchFinished(final WeShopAroundView v) {
		v.handler.post(new Runnable() {
			public void run() {
				// Categories are taken only while the list is empty, so the first result that
				// brings categories fills the picker and later results leave it as it is.
				if (v.categories.isEmpty()) {
					v.categories.addAll(v.searchResult.categories);
				}
				// Runs synchronously inside the posted runnable, after the categories have been
				// added.
				new AroundLoadResultTask(v).run();
			}
		});
	}

	public static void showError(WeShopAroundView v, BaseActivity activity, String message) {
		// A search result must already be stored, because its status goes along with the message.
		ActionDispatcher.showError(activity, message, v.searchResult.status);
	}

	public static void prepareNextPage(WeShopAroundView v) {
		// Only advances the page number; nothing is loaded here.
		v.currentPage++;
	}

	public static BaseActivity getActivity(WeShopAroundView v) {
		return v.activity;
	}

	public static Place getLocation(WeShopAroundView v) {
		// Reads the device position on each call rather than caching it.
		return Place.current(v.activity);
	}

	/**
	 * setRefreshing and setLoading write the same flag, so clearing either one clears both.
	 */
	public static void setRefreshing(WeShopAroundView v, boolean refreshing) {
		v.loading = refreshing;
	}

	public static boolean isLoading(WeShopAroundView v) {
		return v.loading;
	}

	public static void setLoading(WeShopAroundView v, boolean loading) {
		v.loading = loading;
	}

	public static CategoryItem getSelectedCategory(WeShopAroundView v) {
		return v.selectedCategory;
	}

	public static void setSelectedCategory(WeShopAroundView v, CategoryItem category) {
		v.selectedCategory = category;
	}

	public static String getKeyword(WeShopAroundView v) {
		return v.keyword;
	}

	public static void setKeyword(WeShopAroundView v, String keyword) {
		v.keyword = keyword;
	}

	public static int getCurrentPage(WeShopAroundView v) {
		return v.currentPage;
	}

	public static void setCurrentPage(WeShopAroundView v, int page) {
		v.currentPage = page;
	}

	public static int getTotalPages(WeShopAroundView v) {
		return v.totalPages;
	}

	public static void setTotalPages(WeShopAroundView v, int pages) {
		v.totalPages = pages;
	}

	public static int getLastFirstVisible(WeShopAroundView v) {
		return v.lastFirstVisible;
	}

	public static void setLastFirstVisible(WeShopAroundView v, int first) {
		v.lastFirstVisible = first;
	}

	public static AroundListResult getSearchResult(WeShopAroundView v) {
		return v.searchResult;
	}

	public static void setSearchResult(WeShopAroundView v, AroundListResult result) {
		v.searchResult = result;
	}

	public static ArrayList getShops(WeShopAroundView v) {
		return v.shops;
	}

	public static ArrayList getCategoryList(WeShopAroundView v) {
		return v.categories;
	}

	public static AroundShopAdapter getAroundAdapter(WeShopAroundView v) {
		return v.adapter;
	}

	public static void setAroundAdapter(WeShopAroundView v, AroundShopAdapter adapter) {
		v.adapter = adapter;
	}

	public static CommentAdapterConfig getAdapterConfig(WeShopAroundView v) {
		return v.adapterConfig;
	}

	public static ListView getShopListView(WeShopAroundView v) {
		return v.shopList;
	}

	public static EditText getSearchEdit(WeShopAroundView v) {
		return v.searchEdit;
	}

	public static View getHintView(WeShopAroundView v) {
		return v.hintView;
	}

	public static TextView getCategoryText(WeShopAroundView v) {
		return v.categoryText;
	}

	public static Runnable getFetchTask(WeShopAroundView v) {
		return v.fetchTask;
	}
}
