package ixvelio.app.remove.network.model

/**
 * The detected-object tabs; DetectObjectModel.type holds one of these names.
 */
enum class ObjectType { person, other }
