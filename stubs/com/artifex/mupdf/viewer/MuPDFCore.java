// Stand-in for MuPDF's native document core: opens the file and counts its pages with PDFBox.
package com.artifex.mupdf.viewer;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class MuPDFCore {

	private final PDDocument mDocument;

	public MuPDFCore(String path) {
		try {
			mDocument = Loader.loadPDF(new File(path));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int countPages() {
		return mDocument.getNumberOfPages();
	}

	public void onDestroy() {
		try {
			mDocument.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
