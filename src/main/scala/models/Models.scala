package models

import java.time.Instant
import scala.collection.concurrent.TrieMap
import play.api.libs.json._

object Formats {
  /** Dates are written in ISO-8601, the form that the lists' `date` parameter takes. */
  implicit val instantFormat: Format[Instant] =
    Format(Reads.StringReads.map(Instant.parse(_)), Writes[Instant](date => JsString(date.toString)))
}
import Formats._

case class Comment(author: String, text: String, date: Instant)

/** What datasets and sections share: tags by name, and comments. */
trait Tagged {
  var tags: List[String]
  var comments: List[Comment]
}

/** What datasets and collections share: the users who follow them, and what their lists sort and filter on. */
trait Followed {
  var followers: List[String]
  def name: String
  def created: Instant
  def author: String
}

case class Dataset(id: UUID, var name: String, var description: String, created: Instant, author: String,
                   var files: List[UUID] = Nil, var spaces: List[UUID] = Nil, var tags: List[String] = Nil,
                   var creators: List[String] = Nil, var comments: List[Comment] = Nil,
                   var followers: List[String] = Nil, var license: JsObject = Json.obj(),
                   var access: String = "DEFAULT") extends Tagged with Followed {
  var technical = List.empty[JsObject]
  var jsonld = List.empty[JsObject]
  var user = Json.obj()
  var xml: Option[scala.xml.Elem] = None
}

case class Collection(id: UUID, var name: String, var description: String, created: Instant, author: String,
                      var datasets: List[UUID] = Nil, var child_collection_ids: List[UUID] = Nil,
                      var parent_collection_ids: List[UUID] = Nil, var spaces: List[UUID] = Nil,
                      var root_spaces: List[UUID] = Nil, var previews: List[UUID] = Nil,
                      var followers: List[String] = Nil) extends Followed

/** A file's bytes are in Store.bytes under its id. */
case class File(id: UUID, filename: String, contentType: String, var size: Long, created: Instant, var status: String) {
  var previews = List.empty[UUID]
}

case class Section(id: UUID, file_id: UUID, var description: String, var tags: List[String] = Nil,
                   var comments: List[Comment] = Nil, var thumbnail_id: Option[UUID] = None) extends Tagged

/** A logo's bytes are in Store.bytes under its id. */
case class Logo(id: UUID, var path: String, var name: String, contentType: String, size: Long)

case class Event(dataset: UUID, user: String, count: Int, `type`: String)

object Comment { implicit val writes: Writes[Comment] = Json.writes[Comment] }
object Dataset { implicit val writes: Writes[Dataset] = Json.writes[Dataset] }
object Collection { implicit val writes: Writes[Collection] = Json.writes[Collection] }
object File { implicit val writes: Writes[File] = Json.writes[File] }
object Section { implicit val writes: Writes[Section] = Json.writes[Section] }
object Logo { implicit val writes: Writes[Logo] = Json.writes[Logo] }
object Event { implicit val writes: Writes[Event] = Json.writes[Event] }

/**
 * A dataset's search document: each field with its values, the general fields (name, description,
 * author, tags) with the technical metadata, and apart from them the user metadata.
 */
case class Document(general: Map[String, Seq[String]], user: Map[String, Seq[String]])

object Document {
  def apply(d: Dataset): Document = Document(
    fields(Seq("name" -> JsString(d.name), "description" -> JsString(d.description), "author" -> JsString(d.author)) ++
      d.tags.map("tags" -> JsString(_)) ++ d.technical.flatMap(_.fields)),
    fields(d.user.fields))

  def text(value: JsValue): String = value match {
    case JsString(s) => s
    case other => Json.stringify(other)
  }

  private def fields(pairs: Seq[(String, JsValue)]) =
    pairs.groupBy(_._1).map { case (field, values) => field -> values.map(v => text(v._2)) }

  /** Whether, for every field of the query, one of the field's values contains its text, case ignored. */
  def matches(fields: Map[String, Seq[String]], query: JsObject): Boolean = query.fields.forall { case (field, value) =>
    fields.getOrElse(field, Nil).exists(_.toLowerCase.contains(text(value).toLowerCase))
  }
}

/** All that the service holds, kept in memory while it runs. */
object Store {
  val datasets = TrieMap[UUID, Dataset]()
  val collections = TrieMap[UUID, Collection]()
  val files = TrieMap[UUID, File]()
  val sections = TrieMap[UUID, Section]()
  val logos = TrieMap[UUID, Logo]()
  val bytes = TrieMap[UUID, Array[Byte]]()
  val events = TrieMap[UUID, Event]()
  val index = TrieMap[UUID, Document]()

  /** Stores the dataset and rebuilds its search document. */
  def save(d: Dataset): Unit = {
    datasets(d.id) = d
    index(d.id) = Document(d)
  }
}
