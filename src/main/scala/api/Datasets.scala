/*
 * Serves datasets as JSON actions over the in-memory store, while the companion object supplies
 * the file listing, zip building, XML conversion and configuration lookups that Collections also
 * uses. Dataset changes are stored through Store.save, which rebuilds the dataset's search
 * document in Store.index, so the two search actions see them. File records and their bytes live
 * in Store.files and Store.bytes under the same id. A dataset holds only file ids, so one file can
 * belong to several datasets. Uploads from URLs finish later in a Future that updates the file
 * record's size and status in place.
 */
package api

import java.io.ByteArrayOutputStream
import java.net.{URL, URLConnection}
import java.nio.file.{Files, Paths}
import java.time.Instant
import java.util.zip.{ZipEntry, ZipOutputStream}
import scala.concurrent.Future
import scala.util.{Failure, Success}
import scala.xml.{Elem, NamespaceBinding, Node, Null, PrefixedAttribute, Text, TopScope}
import play.api.Play
import play.api.libs.concurrent.Execution.Implicits.defaultContext
import play.api.libs.json._
import play.api.mvc._
import models._

/** Datasets: their files, metadata, tags, comments, followers and creators, and searches over them. */
class Datasets extends TagActions[Dataset] with FollowActions[Dataset] {
  import Datasets._

  def items = Store.datasets

  /**
   * Goes through Store.save so the search document is rebuilt, then answers the dataset.
   */
  def saved(d: Dataset) = {
    Store.save(d)
    Ok(Json.toJson(d))
  }

  /**
   * Reads the whole body as an A, such as a JsObject, answering 400 when it is not one. It is used
   * where the body is itself the value rather than holding it in a field.
   */
  private def body[A: Reads](implicit request: Request[JsValue]) =
    request.body.asOpt[A].toRight(BadRequest(Json.obj("status" -> "not the JSON this action takes")))

  private def created(d: Dataset) = {
    Store.save(d)
    Ok(Json.obj("id" -> d.id))
  }

  // Create

  def createDataset() = jsonAct { implicit request =>
    // Needs a name and the id of an existing file: a missing field answers 400 and an unknown file
    // 404. The new dataset starts out holding that one file.
    for (name <- field[String]("name").right; fileId <- field[UUID]("file_id").right; file <- find(Store.files, fileId).right)
      yield created(Dataset(UUID.generate(), name, text("description"), Instant.now, user, files = List(file.id)))
  }

  def createEmptyDataset() = jsonAct { implicit request =>
    field[String]("name").right.map { name =>
      created(Dataset(UUID.generate(), name, text("description"), Instant.now, user, spaces = (request.body \ "space").asOpt[UUID].toList))
    }
  }

  def copyDatasetToSpace(datasetId: UUID, spaceId: UUID) = act { implicit request =>
    item(datasetId).right.map { d =>
      // copy carries the constructor fields, files, tags and creators among them, so the copy
      // shares the original's file ids. The metadata vars live in the class body and are not part
      // of copy, so they are set by hand below.
      val copy = d.copy(id = UUID.generate(), created = Instant.now, author = user, spaces = List(spaceId),
        comments = Nil, followers = Nil, access = "DEFAULT")
      copy.technical = d.technical
      copy.jsonld = d.jsonld
      copy.user = d.user
      copy.xml = d.xml
      created(copy)
    }
  }

  // Read and list

  def get(id: UUID) = act { _ => item(id).right.map(d => Ok(Json.toJson(d))) }

  private def listOf(all: Iterable[Dataset], title: Option[String], date: Option[String], limit: Int) =
    listed(all, title, date, limit).right.map(ds => Ok(Json.toJson(ds)))

  def list(title: Option[String], date: Option[String], limit: Int) = act { _ => listOf(items.values, title, date, limit) }

  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = act { implicit request =>
    listOf(items.values.filter(_.author == user), title, date, limit)
  }

  def listInCollection(coll_id: UUID) = act { _ =>
    find(Store.collections, coll_id).right.map(c => Ok(Json.toJson(c.datasets.flatMap(items.get))))
  }

  def listOutsideCollection(coll_id: UUID) = act { _ =>
    find(Store.collections, coll_id).right.map(c => Ok(Json.toJson(items.values.filterNot(d => c.datasets.contains(d.id)))))
  }

  def listMoveFileToDataset(file_id: UUID, title: Option[String], limit: Int) = act { _ =>
    find(Store.files, file_id).right.flatMap(f => listOf(items.values.filterNot(_.files.contains(f.id)), title, None, limit))
  }

  /**
   * The author comes first, then the followers; distinct drops the author's second entry if they
   * also follow.
   */
  def users(id: UUID) = act { _ => item(id).right.map(d => Ok(Json.toJson((d.author :: d.followers).distinct))) }

  def isBeingProcessed(id: UUID) = act { _ =>
    // A file stays PROCESSING from uploadToDatasetJSON until its Future completes.
    item(id).right.map(d => Ok(Json.obj("isBeingProcessed" -> filesOf(d).exists(_.status == "PROCESSING"))))
  }

  // Change

  def updateName(id: UUID) = change(id, "name")((d, name) => d.name = name)

  def updateDescription(id: UUID) = change(id, "description")((d, text) => d.description = text)

  def updateInformation(id: UUID) = jsonAct { implicit request =>
    // Both name and description are required; without either, 400 is answered and neither is
    // changed.
    for (d <- item(id).right; name <- field[String]("name").right; description <- field[String]("description").right) yield {
      d.name = name
      d.description = description
      saved(d)
    }
  }

  def updateLicense(id: UUID) = jsonAct { implicit request =>
    for (d <- item(id).right; license <- body[JsObject].right) yield {
      d.license = license
      saved(d)
    }
  }

  def updateAccess(id: UUID, aceess: String) = act { _ =>
    item(id).right.map { d =>
      // Only these three values are accepted, in this exact case; anything else answers 400 and
      // leaves access unchanged.
      if (Seq("PRIVATE", "PUBLIC", "DEFAULT").contains(aceess)) {
        d.access = aceess
        saved(d)
      } else BadRequest(Json.obj("status" -> "access is PRIVATE, PUBLIC or DEFAULT"))
    }
  }

  /**
   * Takes the tag from the body field tag and removes every occurrence of it.
   */
  def removeTag(id: UUID) = change(id, "tag")((d, tag) => d.tags = d.tags.filterNot(_ == tag))

  def addCreator(id: UUID) = change(id, "creator")((d, creator) => d.creators = (d.creators :+ creator).distinct)

  def removeCreator(id: UUID, creator: String) = act { _ =>
    item(id).right.map { d =>
      d.creators = d.creators.filterNot(_ == creator)
      saved(d)
    }
  }

  def moveCreator(id: UUID, creator: String, newPos: Int) = act { _ =>
    item(id).right.map { d =>
      if (d.creators.contains(creator)) {
        // The creator is taken out, then inserted at index newPos of the shortened list. patch
        // puts a negative position first and one past the end last. For example, creators A, B, C
        // with A moved to 1 gives B, A, C.
        d.creators = d.creators.filterNot(_ == creator).patch(newPos, List(creator), 0)
        saved(d)
      } else NotFound(Json.obj("status" -> "not a creator", "creator" -> creator))
    }
  }

  // Delete

  private def remove(d: Dataset): Unit = {
    // Removes the dataset from the store, the search index and every collection's dataset list.
    // Its files are left to the caller.
    items -= d.id
    Store.index -= d.id
    Store.collections.values.foreach(c => c.datasets = c.datasets.filterNot(_ == d.id))
  }

  def deleteDataset(id: UUID) = act { _ =>
    item(id).right.map { d =>
      remove(d)
      // Runs after remove, so items no longer holds d. A file and its bytes go only when no
      // remaining dataset lists it, so files shared through copies or attachments stay.
      d.files.filterNot(f => items.values.exists(_.files.contains(f))).foreach { f =>
        Store.files -= f
        Store.bytes -= f
      }
      success
    }
  }

  /**
   * Only the dataset and its links go; all its files and their bytes stay in the store.
   */
  def detachAndDeleteDataset(id: UUID) = act { _ =>
    item(id).right.map { d =>
      remove(d)
      success
    }
  }

  // Files

  private def stored(filename: String, contentType: Option[String], bytes: Array[Byte], status: String) = {
    // The content type defaults to application/octet-stream, and the size is the byte count; the
    // bytes are kept in Store.bytes under the file's id.
    val file = File(UUID.generate(), filename, contentType.getOrElse("application/octet-stream"), bytes.length, Instant.now, status)
    Store.files(file.id) = file
    Store.bytes(file.id) = bytes
    file.id
  }

  private def attached(d: Dataset, files: Seq[UUID]) = {
    // Appends file ids, dropping any already held. uploaded then answers the new ids in place of
    // the dataset returned by saved.
    d.files = (d.files ++ files).distinct
    saved(d)
  }

  private def uploaded(d: Dataset, files: Seq[UUID]) = {
    attached(d, files)
    Ok(Json.obj("ids" -> files))
  }

  def uploadToDatasetFile(id: UUID) = Action(parse.multipartFormData) { request =>
    // Every part is read from its temporary file and stored as PROCESSED before the dataset is
    // saved. merge turns the 404 for an unknown dataset into the answer, as act does elsewhere.
    item(id).right.map { d =>
      if (request.body.files.isEmpty) BadRequest(Json.obj("status" -> "no file"))
      else uploaded(d, request.body.files.map(part =>
        stored(part.filename, part.contentType, Files.readAllBytes(part.ref.file.toPath), "PROCESSED")))
    }.merge
  }

  /** Each URL becomes a file being processed at once; its bytes are read in a Future. */
  def uploadToDatasetJSON(id: UUID) = jsonAct { implicit request =>
    for (d <- item(id).right; urls <- field[List[String]]("urls").right) yield uploaded(d, urls.map { url =>
      // The filename is the URL's last path segment, and the content type is guessed from it,
      // falling back to octet-stream in stored. The file is recorded empty and PROCESSING, so its
      // id can be attached and answered at once.
      val name = url.split('/').last
      val fileId = stored(name, Option(URLConnection.guessContentTypeFromName(name)), Array.empty, "PROCESSING")
      Future {
        val in = new URL(url).openStream()
        try in.readAllBytes() finally in.close()
      }.onComplete { read =>
        // On completion, the record is fetched again by id and changed in place. On success it
        // gets the bytes and their real size; when opening or reading fails it is marked FAILED
        // with no bytes.
        val file = Store.files(fileId)
        read match {
          case Success(bytes) =>
            Store.bytes(fileId) = bytes
            file.size = bytes.length
            file.status = "PROCESSED"
          case Failure(_) => file.status = "FAILED"
        }
      }
      fileId
    })
  }

  def attachExistingFile(ds_id: UUID, file_id: UUID) = act { _ =>
    for (d <- item(ds_id).right; f <- find(Store.files, file_id).right) yield attached(d, List(f.id))
  }

  def attachMultipleFiles() = jsonAct { implicit request =>
    for (id <- field[UUID]("datasetId").right; d <- item(id).right; ids <- field[String]("existingFiles").right) yield {
      // existingFiles is one comma-separated string of ids, trimmed and with blanks dropped, so
      // "a, b," gives two ids. Every id is checked first, and the first unknown one answers 404
      // with nothing attached.
      val files = ids.split(",").map(_.trim).filter(_.nonEmpty).map(UUID(_))
      files.find(!Store.files.contains(_)).map(notFound).getOrElse(attached(d, files))
    }
  }

  def detachFile(ds_id: UUID, file_id: UUID, ignoreNotFound: String) = act { _ =>
    item(ds_id).right.map(d => detach(d, d.files, file_id, ignoreNotFound)(d.files = d.files.filterNot(_ == file_id)))
  }

  def moveFileBetweenDatasets(datasetId: UUID, toDataset: UUID, fileId: UUID) = act { _ =>
    for (from <- item(datasetId).right; to <- item(toDataset).right) yield {
      // The source must hold the file, else 404. The source is stored first, then the target gets
      // the file through attached, whose answer is the target dataset.
      if (from.files.contains(fileId)) {
        from.files = from.files.filterNot(_ == fileId)
        Store.save(from)
        attached(to, List(fileId))
      } else notFound(fileId)
    }
  }

  def datasetFilesList(id: UUID) = act { _ => item(id).right.map(d => Ok(Json.toJson(filesOf(d)))) }

  def datasetAllFilesList(id: UUID, max: Option[Int]) = act { _ =>
    // max caps how many files are listed; without it all are.
    item(id).right.map(d => Ok(Json.toJson(filesOf(d).take(max.getOrElse(Int.MaxValue)))))
  }

  def getPreviews(id: UUID) = act { _ =>
    item(id).right.map(d => Ok(Json.toJson(filesOf(d).map(f => Json.obj("file" -> f, "previews" -> f.previews)))))
  }

  def addFileEvent(id: UUID, inFolder: Boolean, fileCount: Int) = act { implicit request =>
    item(id).right.map { d =>
      // The event's type records whether the files were added in a folder; the event is stored
      // under a fresh id and answered.
      val event = Event(d.id, user, fileCount, if (inFolder) "add_file_folder" else "add_file")
      Store.events(UUID.generate()) = event
      Ok(Json.toJson(event))
    }
  }

  def download(id: UUID, compression: Int) = act { _ => item(id).right.map(d => zipped(compression, entries(d, ""))) }

  // Metadata

  /** A JSON object is appended to the technical metadata; an XML body becomes the XML metadata. */
  def addMetadata(id: UUID) = act { request =>
    item(id).right.flatMap { d =>
      // A JSON object body is appended to the technical list. Otherwise, if the first node of an
      // XML body is an element, it replaces the XML metadata. Anything else, a JSON array for one,
      // answers 400 with the dataset unchanged.
      request.body.asJson.flatMap(_.asOpt[JsObject]).map(o => d.technical :+= o)
        .orElse(request.body.asXml.flatMap(_.headOption).collect { case e: Elem => d.xml = Some(e) })
        .map(_ => saved(d)).toRight(BadRequest(Json.obj("status" -> "neither a JSON object nor XML")))
    }
  }

  def getTechnicalMetadataJSON(id: UUID) = act { _ => item(id).right.map(d => Ok(Json.toJson(d.technical))) }

  /**
   * With no XML metadata the answer is an empty object.
   */
  def getXMLMetadataJSON(id: UUID) = act { _ => item(id).right.map(d => Ok(d.xml.map(xmlToJson).getOrElse(Json.obj()))) }

  def addUserMetadata(id: UUID) = jsonAct { implicit request =>
    for (d <- item(id).right; metadata <- body[JsObject].right) yield {
      // Body keys are merged into the user metadata, replacing earlier values under the same key.
      d.user = d.user ++ metadata
      saved(d)
    }
  }

  def getUserMetadataJSON(id: UUID) = act { _ => item(id).right.map(d => Ok(d.user)) }

  def addMetadataJsonLD(id: UUID) = jsonAct { implicit request =>
    for (d <- item(id).right; metadata <- body[JsObject].right) yield {
      d.jsonld :+= metadata
      saved(d)
    }
  }

  /** Whether the JSON-LD object was made by `extractor`, named by its extractor field or agent.name; any, without one. */
  private def madeBy(extractor: Option[String])(o: JsObject) =
    // With Some("x"), an object whose extractor is "x" matches, and so does one with no extractor
    // field whose agent.name is "x"; when present, the extractor field decides. With None every
    // object matches.
    extractor.forall(e => ((o \ "extractor").asOpt[String] orElse (o \ "agent" \ "name").asOpt[String]).contains(e))

  def getMetadataJsonLD(id: UUID, extractor: Option[String]) = act { _ =>
    item(id).right.map(d => Ok(Json.toJson(d.jsonld.filter(madeBy(extractor)))))
  }

  def removeMetadataJsonLD(id: UUID, extractor: Option[String]) = act { _ =>
    item(id).right.map { d =>
      // Matching objects are dropped and counted; with no extractor, all JSON-LD metadata is
      // removed.
      val (removed, kept) = d.jsonld.partition(madeBy(extractor))
      d.jsonld = kept
      Store.save(d)
      Ok(Json.obj("count" -> removed.size))
    }
  }

  /**
   * The dataset must exist, but the answer is always the same definitions, whatever the space.
   */
  def getMetadataDefinitions(id: UUID, space: Option[String]) = act { _ => item(id).right.map(_ => Ok(definitions)) }

  /** The user metadata as RDF/XML, one property per key in the namespace of mapping `mappingNum`. */
  def getRDFUserMetadata(id: UUID, mappingNum: String) = act { implicit request =>
    // mappingNum picks a namespace from the rdf.mapping configuration, answering 404 when there is
    // none. Each user metadata key becomes an md element whose text is the string value, or the
    // JSON of any other value, all inside one rdf:Description about the dataset's API URL.
    for (d <- item(id).right;
         ns <- mapping.flatMap(_.getString(mappingNum)).toRight(NotFound(Json.obj("status" -> s"no mapping $mappingNum"))).right)
      yield {
        val scope = NamespaceBinding("md", ns, NamespaceBinding("rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#", TopScope))
        val properties = d.user.fields.map { case (key, value) => Elem("md", key, Null, scope, true, Text(Document.text(value))) }
        val about = new PrefixedAttribute("rdf", "about", url(s"api/datasets/${d.id}"), Null)
        Ok(Elem("rdf", "RDF", Null, scope, true, Elem("rdf", "Description", about, scope, true, properties: _*))).as("application/rdf+xml")
      }
  }

  def getRDFURLsForDataset(id: UUID) = act { implicit request =>
    item(id).right.map { d =>
      // The mapping numbers are the subkeys of rdf.mapping, each paired with its
      // getRDFUserMetadata URL; without that configuration the map is empty.
      val numbers = mapping.map(_.subKeys).getOrElse(Set.empty)
      Ok(Json.toJson(numbers.map(n => n -> url(s"api/datasets/rdfUserMetadata/${d.id}?mappingNum=$n")).toMap))
    }
  }

  // Search

  private def search(fields: Document => Map[String, Seq[String]]) = jsonAct { implicit request =>
    // The query is an object of field to text. A dataset matches when every query field has a
    // value containing the text, case ignored, and fields picks which half of the document is
    // searched. Index entries whose dataset is gone are dropped by flatten.
    body[JsObject].right.map { query =>
      Ok(Json.toJson(Store.index.collect { case (id, doc) if Document.matches(fields(doc), query) => items.get(id) }.flatten))
    }
  }

  def searchDatasetsGeneralMetadata() = search(_.general)

  def searchDatasetsUserMetadata() = search(_.user)

  /**
   * Rebuilds only this dataset's search document, whatever recursive is, and answers the one id in
   * a list, the shape Collections.reindex answers.
   */
  def reindex(id: UUID, recursive: Boolean) = act { _ =>
    item(id).right.map { d =>
      Store.save(d)
      Ok(Json.toJson(List(d.id)))
    }
  }

  // Dumps

  /** Writes one file `<dataset id>.<extension>` per dataset into the folder that `setting` names. */
  private def dump(setting: String, extension: String)(content: Dataset => String) = Action {
    // The setting must name a folder, or get throws. The folder is made if missing, and files of
    // the same name are overwritten; the count is the number of datasets written.
    val folder = Paths.get(Play.current.configuration.getString(setting).get)
    Files.createDirectories(folder)
    items.values.foreach(d => Files.write(folder.resolve(s"${d.id}.$extension"), content(d).getBytes("UTF-8")))
    Ok(Json.obj("count" -> items.size))
  }

  /**
   * Each line holds a file id and its filename.
   */
  def dumpDatasetGroupings() = dump("datasetdump.dir", "txt")(d => filesOf(d).map(f => s"${f.id} ${f.filename}\n").mkString)

  def dumpDatasetsMetadata() = dump("metadatadump.dir", "json") { d =>
    Json.stringify(Json.obj("technical" -> d.technical, "jsonld" -> d.jsonld, "user" -> d.user))
  }
}

object Datasets {
  /**
   * Read once, on first use, from the classpath and answered unchanged by getMetadataDefinitions.
   */
  lazy val definitions = Json.parse(getClass.getResourceAsStream("/metadata-definitions.json").readAllBytes())

  /** The namespaces of the RDF mappings, by number. */
  def mapping = Play.current.configuration.getConfig("rdf.mapping")

  /**
   * An absolute http URL made from the request's host and the router prefix, with path appended
   * directly after the prefix.
   */
  def url(path: String)(implicit request: RequestHeader) = s"http://${request.host}${unnamed.Routes.prefix}$path"

  /** An element becomes an object of its child elements, a text-only element its text. */
  def xmlToJson(node: Node): JsValue = node.child.collect { case e: Elem => e } match {
    case Seq() => JsString(node.text)
    case children => JsObject(children.map(c => c.label -> xmlToJson(c)))
  }

  /**
   * File ids with no record are skipped.
   */
  def filesOf(d: Dataset): List[File] = d.files.flatMap(Store.files.get)

  /** A zip entry `<folder><dataset name>/<filename>` for each of the dataset's files. */
  def entries(d: Dataset, folder: String): Seq[(String, UUID)] =
    // For example, dataset D with file f.txt under folder C/ gives C/D/f.txt.
    filesOf(d).map(f => s"$folder${d.name}/${f.filename}" -> f.id)

  /** A zip of the files' bytes, at level `compression` (-1 for the default, 0-9). */
  def zipped(compression: Int, files: Seq[(String, UUID)]): Result =
    // Out-of-range levels answer 400 before any zip work. A file with no stored bytes still gets
    // an empty entry, and the whole zip is built in memory and answered as one body.
    if (compression < -1 || compression > 9) Results.BadRequest(Json.obj("status" -> "compression is -1 or 0-9"))
    else {
      val out = new ByteArrayOutputStream
      val zip = new ZipOutputStream(out)
      zip.setLevel(compression)
      files.foreach { case (name, id) =>
        zip.putNextEntry(new ZipEntry(name))
        zip.write(Store.bytes.getOrElse(id, Array.empty))
        zip.closeEntry()
      }
      zip.close()
      Results.Ok(out.toByteArray).as("application/zip")
    }
}
