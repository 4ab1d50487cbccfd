/*
 * Callback contract for a view fed by the Neo pen SDK: it takes dots keyed by page ID, page
 * changes, a mode toggle, ink-file creation and symbol images.
 */
package com.valbetro.mvm.model;

import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.metadata.structure.Symbol;

public interface NeoPenView {
	void addDot(final String neoPageID, Dot dot);

	void changePage(int section, int owner, int book, int page);
	
	void onToogleMode();

	void makeNeoInkFile(String neoPageID);

	void makeSymbolImage(final Symbol symbol);
}
