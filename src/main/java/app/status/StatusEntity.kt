package app.status

/** The status DAO's row type: a GarvoniaStatusEntity row. */
typealias StatusEntity = GarvoniaStatusEntity
