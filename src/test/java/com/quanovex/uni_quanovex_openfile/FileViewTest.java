/*
 * Drives fileView through OpenFileExample.open under Robolectric and checks what ends up in its
 * host view: a ReaderView for PDFs, a FileReaderView for other paths, and the onCallback events
 * captured in last. Each open replaces view and last, so assertions always read the latest
 * component and event. listen sets the one event the page listens for, and clearing it checks that
 * nothing is fired. Each PDF is built with PDFBox and has three blank pages.
 */
package com.quanovex.uni_quanovex_openfile;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.TextView;

import com.artifex.mupdf.viewer.ReaderView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import io.prilevex.com.wxapi.WXEntryActivity;

import org.apache.pdfbox.pdmodel.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class FileViewTest {

	/**
	 * Prefix of the page-turn event as last records it; tests append the one-based page and the
	 * closing brace, so displayed index 1 reads PAGE + "2}".
	 */
	private static final String PAGE = "onCallback{msg=翻页回调, code=3, count=3, currentPage=";
	private String listen = "onCallback";
	private Object last;
	private fileView view;

	private View open(String... props) {
		Map<String, Object> map = new HashMap<>();
		for (int i = 0; i < props.length; i += 2) {
			map.put(props[i], props[i + 1]);
		}
		view = OpenFileExample.open(new WXSDKInstance(Robolectric.setupActivity(Activity.class)) {
			@Override
			public void fireEvent(String ref, String type, Map<String, Object> data) {
				// Keeps only the event type joined to its detail map, which gives strings such as
				// "onCallback{msg=..., code=0}".
				last = type + data.get("detail");
			}
		}, new BasicComponentData("f", listen), map);
		// The host's first child is the reader the component chose for the path.
		return child(view.getHostView());
	}

	private static View child(View parent) {
		return ((ViewGroup) parent).getChildAt(0);
	}

	private static String text(View reader) {
		return ((TextView) reader).getText().toString();
	}

	private static String pdf() throws Exception {
		File file = File.createTempFile("doc", ".pdf");
		PDDocument document = new PDDocument();
		for (int i = 0; i < 3; i++) {
			document.addPage(new PDPage());
		}
		document.save(file);
		return file.getPath();
	}

	@Test
	public void showsPdf() throws Exception {
		// pdfPageIndex is one-based: "2" shows index 1 and reports currentPage=2. "true" turns on
		// horizontal scrolling, and -1 is opaque white, the background when no colour is given.
		ReaderView reader = (ReaderView) open("filePath", pdf(), "pdfPageIndex", "2", "pdfOrientation", "true");
		assertEquals(1, reader.getDisplayedViewIndex());
		assertTrue(reader.HORIZONTAL_SCROLLING);
		assertEquals(-1, ((ColorDrawable) reader.getBackground()).getColor());
		assertEquals(PAGE + "2}", last);
		reader.setDisplayedViewIndex(2);
		assertEquals(PAGE + "3}", last);

		// Each prop may also come as a quoted map holding the value under its own key. Page 5 of a
		// 3-page file ends at index 0 and reports page 1, and "black" becomes 0xFF000000.
		reader = (ReaderView) open("filePath", "{'filePath':'" + pdf() + "'}", "pdfPageIndex",
				"{'pageIndex':5}", "pdfBgColor", "{'pdfBgColor':'black'}");
		assertEquals(0, reader.getDisplayedViewIndex());
		assertFalse(reader.HORIZONTAL_SCROLLING);
		assertEquals(0xFF000000, ((ColorDrawable) reader.getBackground()).getColor());
		assertEquals(PAGE + "1}", last);

		// A colour that does not parse, such as "#12", keeps the white default.
		reader = (ReaderView) open("filePath", pdf(), "pdfBgColor", "#12");
		assertEquals(-1, ((ColorDrawable) reader.getBackground()).getColor());
	}

	@Test
	public void showsOtherFiles() throws Exception {
		File txt = File.createTempFile("doc", ".txt");
		// A .txt goes to the FileReaderView, whose reader shows the file's name, and a successful
		// open fires code 0.
		assertEquals(txt.getName(), text(child(open("filePath", txt.getPath()))));
		assertEquals("onCallback{msg=打开文件成功, code=0}", last);
		// A path that does not exist still gets a FileReaderView, even when it ends in upper-case
		// PDF, but no reader is added and code 1 is fired.
		View reader = open("filePath", "/b.PDF");
		assertTrue(reader instanceof FileReaderView);
		assertNull(child(reader));
		assertEquals("onCallback{msg=该路径文件不存在, code=1}", last);
		last = null;
		// With no listened event the component fires nothing, so last stays null.
		listen = "";
		open("filePath", txt.getPath());
		assertNull(last);
	}

	@Test
	public void destroyReleasesPagesAndStopsReader() throws Exception {
		View page = child(open("filePath", pdf()));
		// Switching to a .txt keeps the PDF reader as child 0 and adds the FileReaderView as child
		// 1. Destroy must release the PDF pages, which clears the page background, and stop the
		// reader, which clears its text.
		view.updateProperties(Map.of("filePath", File.createTempFile("doc", ".txt").getPath()));
		view.onActivityDestroy();
		assertNull(page.getBackground());
		assertEquals("", text(child(((ViewGroup) view.getHostView()).getChildAt(1))));
	}

	@Test
	public void destroyBeforeThePdfShows() throws Exception {
		// The PDF is set without idling the looper, so destroy comes before the delayed show has
		// run. Once the delayed tasks run, no reader may be added.
		open();
		view.updateProperties(Map.of("filePath", pdf()));
		view.onActivityDestroy();
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		assertNull(child(view.getHostView()));
	}

	@Test
	public void weChatAnswerCloses() {
		// The WeChat callback activity must resolve as exported and must be finishing as soon as
		// it is created.
		Intent intent = new Intent().setClassName("io.prilevex.com", WXEntryActivity.class.getName());
		assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.exported);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing());
	}
}
