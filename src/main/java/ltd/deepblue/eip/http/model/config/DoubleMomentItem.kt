/*
 * Holds two MomentItem values as a pair; the constructor arguments replace the placeholder
 * defaults.
 */
package ltd.deepblue.eip.http.model.config

class DoubleMomentItem(momentItem1: MomentItem, momentItem2: MomentItem) {

    var momentItem1: MomentItem = MomentItem()
    var momentItem2: MomentItem = MomentItem()

    init {
        this.momentItem1 = momentItem1
        this.momentItem2 = momentItem2
    }
}
