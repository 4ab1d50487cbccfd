/*
 * Holds the paging state of an agenda list: the current page number, the total page count, and the
 * agenda keys of the previous, next, first, current and last pages. Values are stored exactly as
 * given, and nothing checks that the current page lies within the total.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model;

public class AgendaListPageInfo {
	private int currentPage;
	private int totalPage;
	private String nextPageAgenda, previousPageAgenda, firstPageAgenda, currentPageAgenda, lastPageAgenda;
	
	/**
	 * The parameter order puts previous before next, while the fields are declared next first.
	 * Because both are Strings, passing them in the wrong order compiles and silently swaps the
	 * navigation targets.
	 */
	public AgendaListPageInfo(int currentPage, int totalPage, String previousPageAgenda, String nextPageAgenda, String firstPageAgenda, String currentPageAgenda, String lastPageAgenda){
		
		this.currentPage = currentPage;
		this.totalPage = totalPage;
		this.nextPageAgenda = nextPageAgenda;
		this.previousPageAgenda = previousPageAgenda;
		this.firstPageAgenda = firstPageAgenda;
		this.currentPageAgenda = currentPageAgenda;
		this.lastPageAgenda = lastPageAgenda;
		
	}
	
	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public String getNextPageAgenda() {
		return nextPageAgenda;
	}

	public void setNextPageAgenda(String nextPageAgenda) {
		this.nextPageAgenda = nextPageAgenda;
	}

	public String getPreviousPageAgenda() {
		return previousPageAgenda;
	}

	public void setPreviousPageAgenda(String previousPageAgenda) {
		this.previousPageAgenda = previousPageAgenda;
	}

	public String getFirstPageAgenda() {
		return firstPageAgenda;
	}

	public void setFirstPageAgenda(String firstPageAgenda) {
		this.firstPageAgenda = firstPageAgenda;
	}

	public String getLastPageAgenda() {
		return lastPageAgenda;
	}

	public void setLastPageAgenda(String lastPageAgenda) {
		this.lastPageAgenda = lastPageAgenda;
	}

	public String getCurrentPageAgenda() {
		return currentPageAgenda;
	}

	public void setCurrentPageAgenda(String currentPageAgenda) {
		this.currentPageAgenda = currentPageAgenda;
	}
	
	
	
	@Override
	public String toString() {
		// The output is labelled DocListPageInfo rather than with this class name, so logs show
		// that label.
		return "DocListPageInfo [currentPage=" + currentPage + ", totalPage=" + totalPage + ", previousPageAgenda="
				+ previousPageAgenda + ", nextPageAgenda=" + nextPageAgenda + ", currentPageAgenda=" + currentPageAgenda
				+ ", firstPageAgenda=" + firstPageAgenda + ", lastPageAgenda=" + lastPageAgenda + "]";
	}
	
}
