/*
 * Lists the three task modes: AllTask, SubscribedTask and MyTask.
 */
package bcs.pro.icontroller.Model

enum class TaskMode {
    AllTask,
    SubscribedTask,
    MyTask
}
