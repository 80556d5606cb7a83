/*
 * Declares clear(), the one call each DAO here must implement.
 */
package cz.elleza.model.db.dao

interface BaseDao {
    fun clear()
}
