/*
 * Shows a local document inside a full-size FrameLayout hosted by a Weex component. Each property
 * setter takes either a plain string or a JSON object string. filePath triggers show right away,
 * while the page index, orientation and background colour are only stored and read later on the
 * PDF path. show sends paths containing ".pdf" to a MuPDF ReaderView built after a 300 ms delay,
 * and other paths to FileReaderView through the Tencent X5 engine. Outcomes are reported as an
 * "onCallback" event carrying a code and message, and onActivityDestroy releases the engine, the
 * MuPDF core and the page bitmaps.
 */
package com.quanovex.uni_quanovex_openfile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.artifex.mupdf.viewer.MuPDFCore;
import com.artifex.mupdf.viewer.PageAdapter;
import com.artifex.mupdf.viewer.PageView;
import com.artifex.mupdf.viewer.ReaderView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class fileView extends WXComponent {

	/**
	 * Built on the first non-PDF path and reused for every later one.
	 */
	private FileReaderView fileReaderView;
	/**
	 * One-based page to open. Only values from 2 to the page count move the view; anything else
	 * leaves it on the first page.
	 */
	private int mPageIndex = 1;
	/**
	 * Copied into HORIZONTAL_SCROLLING only when the reader view is built, so later changes do not
	 * affect a view that already exists.
	 */
	private boolean mOrientation = false;
	private String mBgColor;
	private MuPDFCore core;
	private ReaderView readerView;
	/**
	 * Set by bindData. Every event is sent only when this component is non-null and has declared
	 * "onCallback", so nothing fires before binding.
	 */
	private WXComponent boundComponent=null;

	public fileView(WXSDKInstance instance, WXVContainer parent,
			BasicComponentData basicComponentData) {
		super(instance, parent, basicComponentData);
	}

	public fileView(WXSDKInstance instance, WXVContainer parent, int type,
			BasicComponentData basicComponentData) {
		super(instance, parent, type, basicComponentData);
	}

	@Override
	protected FrameLayout initComponentHostView(Context context) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout hostView = new FrameLayout(context);
		hostView.setLayoutParams(layoutParams);
		return hostView;
	}

	@Override
	public void bindData(WXComponent component) {
		super.bindData(component);
		this.boundComponent = component;

	}



	@WXComponentProp(name = "filePath")
	public void filePath(String filePath) {

		if (!TextUtils.isEmpty(filePath)) {

			// Text containing both braces is parsed as JSON and its "filePath" key is used. For
			// example, {"filePath":"/sdcard/a.docx"} opens /sdcard/a.docx, while a missing or
			// empty key opens nothing.
			if (filePath.indexOf("{") > -1 && filePath.indexOf("}") > -1) {
				JSONObject obj = JSONObject.parseObject(filePath);
				String filePath2 = obj.getString("filePath");

				if (!TextUtils.isEmpty(filePath2)) {
					show(filePath2);
				}
			} else {
				show(filePath);
			}
		}

	}

	@WXComponentProp(name = "pdfPageIndex")
	public void pdfPageIndex(String pdfPageIndex) {

		if (!TextUtils.isEmpty(pdfPageIndex)) {

			if (pdfPageIndex.indexOf("{") > -1
					&& pdfPageIndex.indexOf("}") > -1) {
				JSONObject obj = JSONObject.parseObject(pdfPageIndex);
				String pdfPageIndex2 = obj.getString("pageIndex");
				if (!TextUtils.isEmpty(pdfPageIndex2)) {
					// Integer.parseInt throws NumberFormatException on non-numeric text such as
					// "2a".
					mPageIndex = Integer.parseInt(pdfPageIndex2);
				}
			} else {
				mPageIndex = Integer.parseInt(pdfPageIndex);
			}

		}
	}

	@WXComponentProp(name = "pdfOrientation")
	public void pdfOrientation(String pdfOrientation) {

		if (!TextUtils.isEmpty(pdfOrientation)) {

			if (pdfOrientation.indexOf("{") > -1
					&& pdfOrientation.indexOf("}") > -1) {
				JSONObject obj = JSONObject.parseObject(pdfOrientation);
				String pdfOrientation2 = obj.getString("pdfOrientation");

				if (!TextUtils.isEmpty(pdfOrientation2)) {
					// Boolean.parseBoolean returns true only for "true" in any letter case; every
					// other string gives false.
					mOrientation = Boolean.parseBoolean(pdfOrientation2);
				}
			} else {
				mOrientation = Boolean.parseBoolean(pdfOrientation);
			}
		}
	}

	@WXComponentProp(name = "pdfBgColor")
	public void pdfBgColor(String pdfBgColor) {

		if (!TextUtils.isEmpty(pdfBgColor)) {

			if (pdfBgColor.indexOf("{") > -1 && pdfBgColor.indexOf("}") > -1) {
				JSONObject obj = JSONObject.parseObject(pdfBgColor);
				String pdfBgColor2 = obj.getString("pdfBgColor");
				if (!TextUtils.isEmpty(pdfBgColor2)) {
					mBgColor = pdfBgColor2;
				}
			} else {
				mBgColor = pdfBgColor;
			}

		}
	}

	private void show(final String path) {
		// The match is case-sensitive. "a.pdf" takes the MuPDF branch, but "A.PDF", or a path
		// containing both spellings, goes to the X5 branch.
		if (path.contains(".pdf") && !(path.contains(".PDF"))) {
			// core and readerView are each created only once, so a later PDF path keeps the
			// document that was loaded first.
			if (core == null) {
				core = new MuPDFCore(path);
			}
			if (readerView == null) {

				// the PDF reader view is created after a short delay
				Handler handler = new Handler();
				// The delay lets page index, orientation and colour values set just after filePath
				// still apply. The null check exits if onActivityDestroy cleared core in the
				// meantime.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (core == null) {
							return;
						}
						readerView = new ReaderView(getContext());
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT);
						readerView.setLayoutParams(params);
						if (TextUtils.isEmpty(mBgColor)) {
							readerView.setBackgroundColor(Color.WHITE);
						} else {
							// Color.parseColor throws IllegalArgumentException for strings it
							// cannot parse, such as "#12"; those leave the background white.
							try {
								readerView.setBackgroundColor(Color
										.parseColor(mBgColor));
							} catch (IllegalArgumentException e) {
								readerView.setBackgroundColor(Color.WHITE);
							}
						}
						((FrameLayout)getHostView()).addView(readerView);
						readerView
								.setOnCurrentPage(new ReaderView.setOnCurrentPage() {

									@Override
									public void currentPage(int position) {
										if (boundComponent!=null&&(boundComponent.containsEvent("onCallback"))) {
											Map<String, Object> events = new HashMap<String, Object>();
											Map<String, Object> detail = new HashMap<String, Object>();
											detail.put("code", 3);
											detail.put("msg", "翻页回调");
											detail.put("count",
													core.countPages());
											// position is zero-based, so the reported page is
											// one-based.
											detail.put("currentPage",
													(position + 1));
											events.put("detail", detail);
											fireEvent("onCallback", events);
										}
									}
								});
						readerView.HORIZONTAL_SCROLLING = mOrientation;
						readerView.setAdapter(new PageAdapter(getContext(),
								core));
						// Converts the one-based index to the view's zero-based index. For
						// example, 5 in a 10-page file displays index 4.
						if (mPageIndex > 1
								&& mPageIndex <= core.countPages()) {
							readerView.setDisplayedViewIndex(mPageIndex - 1);
						}
						
						// Sends an initial event so the listener learns the page count and
						// starting page as soon as the document opens.
						if (boundComponent!=null&&(boundComponent.containsEvent("onCallback"))) {
							Map<String, Object> events = new HashMap<String, Object>();
							Map<String, Object> detail = new HashMap<String, Object>();
							detail.put("code", 3);
							detail.put("msg", "翻页回调");
							detail.put("count", core.countPages());
							detail.put("currentPage", readerView.getDisplayedViewIndex() + 1);
							events.put("detail", detail);
							fireEvent("onCallback", events);

						}
						

					}

				}, 300);

			}
		}

		else {

			if (fileReaderView == null) {
				fileReaderView = new FileReaderView(getContext());
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				fileReaderView.setLayoutParams(params);
				((FrameLayout)getHostView()).addView(fileReaderView);
			}
			File file = new File(path);
			// A missing file reports code 1 and returns before the X5 engine is checked.
			if (!file.exists()) {
				if (boundComponent!=null&&(boundComponent.containsEvent("onCallback"))
						) {
					Map<String, Object> events = new HashMap<String, Object>();
					Map<String, Object> detail = new HashMap<String, Object>();
					detail.put("code", 1);
					detail.put("msg", "该路径文件不存在");
					events.put("detail", detail);
					fireEvent("onCallback", events);
				}
				return;
			}
			// If the X5 kernel cannot be loaded, code 2 is reported and nothing is displayed.
			boolean canUseTbsPlayer = QbSdk.canLoadX5(getContext());
			if (canUseTbsPlayer) {
				((Activity) getContext()).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						fileReaderView.show(path);
					}
				});

			} else {
				if (boundComponent!=null&&boundComponent.containsEvent("onCallback")) {
					Map<String, Object> events = new HashMap<String, Object>();
					Map<String, Object> detail = new HashMap<String, Object>();
					detail.put("code", 2);
					detail.put("msg", "tbs 内核还未安装成功,请先安装tbs 内核再执行浏览文件!");
					events.put("detail", detail);
					fireEvent("onCallback", events);
				}

				return;
			}
			// Code 0 is sent right after the display is posted to the UI thread, so it can arrive
			// before the file is actually drawn.
			if (boundComponent!=null&&boundComponent.containsEvent("onCallback")) {
				Map<String, Object> events = new HashMap<String, Object>();
				Map<String, Object> detail = new HashMap<String, Object>();
				detail.put("code", 0);
				detail.put("msg", "打开文件成功");
				events.put("detail", detail);
				fireEvent("onCallback", events);

			}
			

		}
	}

	@Override
	public void onActivityDestroy() {
		// core is nulled so a still-pending delayed runnable returns without building a view. The
		// reader's children are the PageViews supplied by PageAdapter, whose bitmaps are released.
		if (fileReaderView != null) {
			fileReaderView.stop();
		}
		if (core != null) {
			core.onDestroy();
			core = null;
		}
		if (readerView != null) {
			readerView.applyToChildren(new ReaderView.ViewMapper() {
				@Override
				public void applyToView(View view) {
					((PageView) view).releaseBitmaps();
				}
			});
		}
	}

}
