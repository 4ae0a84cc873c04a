/*
 * Room data access for the transactions table of HttpTransaction rows. Writes, bulk reads and
 * deletes are suspend functions, while the single-row, summary and search queries return LiveData
 * that Room refreshes as the table changes. Summaries select only the listed columns and are
 * ordered by newest requestDate first.
 */
package db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import entity.HttpTransactionSummary

@Dao
interface TransactionDao {
    @Query("SELECT * FROM transactions")
    suspend fun getAllTransactions(): List<HttpTransaction>

    @Query("SELECT * FROM transactions WHERE id = :id")
    fun getTransactionById(id: Long): LiveData<HttpTransaction>

    @Insert
    suspend fun insertTransaction(transaction: HttpTransaction) : Long

    /**
     * Rows are matched by primary key, and the return value is the number of rows updated, which
     * is 0 when no row has that id.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateTransaction(transaction: HttpTransaction) : Int

    @Query(
        "SELECT id, requestDate, tookMs, protocol, method, host, path, scheme," +
                " responseCode, requestPayloadSize, responsePayloadSize, error" +
                " FROM transactions ORDER BY requestDate DESC"
    )
    fun getTransactionSummaries(): LiveData<List<HttpTransactionSummary>>

    @Query(
        "SELECT id, requestDate, tookMs, protocol, method, host, path, scheme," +
                " responseCode, requestPayloadSize, responsePayloadSize, error" +
                " FROM transactions WHERE responseCode LIKE :codeQuery AND path LIKE :pathQuery" +
                " ORDER BY requestDate DESC"
    )
    /**
     * Both arguments are used as raw LIKE patterns, so wildcards must come from the caller. For
     * example, "5%" with "%login%" matches 5xx responses on paths containing "login".
     */
    fun searchTransactions(codeQuery: String, pathQuery: String): LiveData<List<HttpTransactionSummary>>


    /**
     * The comparison is inclusive, so a requestDate equal to threshold is also deleted.
     */
    @Query("DELETE FROM transactions WHERE requestDate <= :threshold")
    suspend fun deleteTransactionsOlderThan(threshold: Long)

    @Query("DELETE FROM transactions")
    suspend fun deleteAllTransactions()
}
