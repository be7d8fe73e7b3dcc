/*
 * Inflates the transaction list header, without attaching it to the parent, and fills it with the
 * user's membership count, redeems and visits. Any missing value is shown as 0.
 */
package nz.qualario.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nz.qualario.databinding.ListHeaderTransactionBinding
import nz.qualario.model.User

class TransactionListHeaderViewBinder(parent: ViewGroup) {
    val binding = ListHeaderTransactionBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
    val root: View = binding.root

    fun bind(user: User) = with(binding) {
        businessesText.text = (user.memberships?.size ?: 0).toString()
        redeemsText.text = (user.balance?.redeems ?: 0).toString()
        scansText.text = (user.balance?.visits ?: 0).toString()
    }
}
