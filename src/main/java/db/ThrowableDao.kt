/*
 * Room data access for the throwables table. It inserts entries, exposes one row or a newest-first
 * summary list as LiveData, and deletes rows by age or all at once.
 */
package db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.ThrowableEntity
import entity.ThrowableSummary

@Dao
interface ThrowableDao {
    @Insert
    suspend fun insertThrowable(throwable: ThrowableEntity): Long

    @Query("SELECT * FROM throwables WHERE id = :id")
    fun getThrowableById(id: Long): LiveData<ThrowableEntity>

    @Query("SELECT id,tag,date,clazz,message FROM throwables ORDER BY date DESC")
    fun getThrowableSummaries(): LiveData<List<ThrowableSummary>>

    /**
     * The comparison is inclusive, so rows whose date equals threshold are removed as well.
     */
    @Query("DELETE FROM throwables WHERE date <= :threshold")
    suspend fun deleteThrowablesOlderThan(threshold: Long)

    @Query("DELETE FROM throwables")
    suspend fun deleteAllThrowables()

}
