/*
 * Keeps a list of MemoBookVo items and a search text as state flows, with read-only views for the
 * UI. Requests run on ioScope, which adds the IO dispatcher to viewModelScope's context.
 * checkInput and removeItem each call loadItems after their request, so items reflects the server
 * after each change.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.MemberSettingClient

class AccountViewModel : ViewModel() {

    val client = MemberSettingClient(LoginManager.getLoginHeaders())
    /**
     * Built from viewModelScope's context, so coroutines launched here are cancelled when the
     * ViewModel is cleared.
     */
    val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)
    val searchTextState = MutableStateFlow("")
    val searchText: StateFlow<String> = searchTextState.asStateFlow()
    val itemsState = MutableStateFlow<List<MemoBookVo>>(emptyList())
    val items = itemsState.asStateFlow()

	init {
	    // Starts loading as soon as the ViewModel is created, without waiting for the UI.
	    ioScope.launch { MemoBookLoadLambda(this@AccountViewModel)(this) }
	}

	suspend fun checkInput(input: String): Boolean {
        val result = withContext(ioScope.coroutineContext) { GetMemoLambda(this@AccountViewModel, input)() }
        // A failed result returns false and leaves the list untouched.
        if (result.isSuccess()) {
            loadItems()
            return true
        }
        return false
	}

	suspend fun loadItems() {
	    // The suspend call runs on ioScope's dispatcher; the state update below happens back in
	    // the caller's context.
	    val dataLoad = withContext(ioScope.coroutineContext) { LoadCvsAddressesLambda(this@AccountViewModel)() }
        itemsState.value = dataLoad
	}

	/** Deletes the tax number [item] (an entry of items) and reloads the list. */
	suspend fun removeItem(item: Any) {
	    // An argument that is not a MemoBookVo returns silently, with no delete and no reload.
	    val memo = item as? MemoBookVo ?: return
	    withContext(ioScope.coroutineContext) { DeleteMemoLambda(this@AccountViewModel, memo.mebId)() }
	    loadItems()
	}
}
