/*
 * Plain worker entry, not a Realm object; only id and point can change.
 */
package bcs.pro.icontroller.Model

class TaskWorkerObj(
    val workerId: Int,
    val state: Int,
    var id: Int,
    val userName: String,
    val userDescription: String,
    val avatarUrl: String,
    var point: Float
    )
