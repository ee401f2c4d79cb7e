package app.model

data class Album (val id:Long,val name:String?) {
    /**
     * Not a constructor property, so equals, hashCode and copy ignore it.
     */
    var tracks:ArrayList<Any>? = null
}
