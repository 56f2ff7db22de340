package br.com.welravex.fplay.plugin;

/**
 * List dialog over items of type E, addressed by index through getItem, remove and the click
 * callback.
 */
public interface ItemSelectorDialog<E> {
	public static interface Observer<E> {
		public void onItemSelectorDialogItemClicked(ItemSelectorDialog<E> dialog, int index, E item);
		/**
		 * Asks the observer to repopulate the list.
		 */
		public void onItemSelectorDialogRefreshList(ItemSelectorDialog<E> dialog);
		public void onItemSelectorDialogClosed(ItemSelectorDialog<E> dialog);
	}
	public E getItem(int index);
	public int getCount();
	public void add(E item);
	public void remove(int index);
	public void clear();
	public void dismiss();
	public void showProgressBar(boolean progressBar);
	public void showConnecting(boolean connecting);
	//Returns whether the operation has been cancelled.
	public boolean isCancelled();
	//Cancels this dialog. isCancelled() will return true afterwards.
	public void cancel();
}
